/*
 * Holds the plugin's two settings, the kick message and the kick delay in seconds, with defaults,
 * each tagged with a ConfigOptions name. The file and header comment lines go to the Config base
 * class.
 */
package fr.elvatia.prodigyressourcepack;

import fr.elvatia.prodigyressourcepack.utils.Config;

import java.io.File;
import java.util.Arrays;

public class ProdigyRessourcePackConfig extends Config {

    static String comment[] = {"/*Welcome to Prodigygy Ressource Pack configuration*/", "Note: ", "You should set the Time before kick depending on the size of the file ",
    "For 35MB you need about 60 seconds "};
    @Config.ConfigOptions(name = "kickMessage")
    public String kickMessage = "§cYou must accept the ressourcepack \n Make sure before joining the server that \n" +
            " your Server Ressource Packs option is enabled ";

    @ConfigOptions(name = "Time (second) before kick")
    public int time = 60;

    public ProdigyRessourcePackConfig(File file){
        super(file, Arrays.asList(comment));
    }
}
