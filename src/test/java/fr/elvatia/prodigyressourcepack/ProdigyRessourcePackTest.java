/*
 * Drives the plugin through the scripted server with console lines such as join, status and wait.
 * The tests check that the settings file is written with its defaults and then read back, that the
 * pack is resent on a failed download and on each join, and that players who decline or time out
 * are kicked.
 */
package fr.elvatia.prodigyressourcepack;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.junit.Test;

public class ProdigyRessourcePackTest {

    //runs the stand-in server on these console lines, returns what it printed; a line "." that it can't use marks the time
    private String run(String console) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(console.getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        System.setErr(System.out);
        Bukkit.main(null);
        return printed.toString("UTF-8");
    }

    @Test
    public void writesThenReadsTheSettings() throws Exception {
        Path settings = Paths.get("plugins/ProdigyRessourcePack/prodigyressourcepack.yml");
        Files.deleteIfExists(settings);
        run("");
        assertTrue(new String(Files.readAllBytes(settings), "UTF-8").matches("(# .*\n){4}kickMessage: \"§cYou must.*\n"
                + "Time \\(second\\) before kick: 60\n"));
        Files.write(settings, "Time (second) before kick: 30\nkickMessage: '&cLoad the pack'".getBytes());
        String accepted = "join erin\nstatus erin ACCEPTED\nwait ";
        // The kick must come after 29 seconds and by 30, which matches the 30 written to the file.
        assertTrue(run(accepted + "29\n.\nwait 1").endsWith(": .\nerin kicked: §cLoad the pack\n"));
        Files.write(settings, "Time (second) before kick: soon".getBytes());
        // An unreadable number makes load throw, and the throw is printed first; the kick still
        // follows the 60-second default.
        assertTrue(run(accepted + "59\n.\nwait 1").matches("org.bukkit.configuration.InvalidConfigurationException(?s).*: \\.\n.*kicked.*"));
        Files.write(settings, "#".getBytes());
        assertTrue(run("").isEmpty());
    }

    @Test
    public void sendsThePackUntilLoadedAndOnEveryJoin() throws Exception {
        // Timeline: join at 0, accepted at 1 second, failed at 13, accepted again at 33, loaded at
        // 63, then a wait of 60 and a second join.
        String printed = run("join alice\nwait 1\nstatus alice ACCEPTED\nwait 12\nstatus alice FAILED_DOWNLOAD\nwait 20\n"
                + "status alice ACCEPTED\nwait 30\nstatus alice SUCCESSFULLY_LOADED\nwait 60\njoin alice");
        assertTrue(printed.startsWith("alice is sent the pack http://packs.example/concert.zip\npacket\n"));
        //sent twice, then once more on joining again, and never kicked
        assertTrue(printed.split("sent").length == 4 && !printed.contains("kicked"));
    }

    @Test
    public void kicksWhoeverDoesNotTakeThePack() throws Exception {
        assertTrue(run("join alice\nstatus alice DECLINED").contains("alice kicked: §cYou must accept"));
        // With no status at all, bob is still online after 4 seconds and is kicked by the 5th.
        assertTrue(run("join bob\nwait 4\n.\nwait 1").matches("(?s).*: \\.\n.*kicked.*"));
        // Accepting without loading still ends in a kick, after 60 seconds from the join and by
        // 61.
        assertTrue(run("join carol\nwait 1\nstatus carol ACCEPTED\nwait 59\n.\nwait 1").matches("(?s).*: \\.\n.*kicked.*"));
    }
}
