/*
 * Drives the plugin end to end through the stub server's console loop. Each run feeds scripted
 * lines on standard input and returns everything printed to standard output. The config file on
 * disk is the only state carried from one run to the next.
 */
package ru.telranex.justspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class JustSpawnTest {

    static final Path CONFIG = Path.of("plugins/JustSpawn/config.yml");
    static final String BOB = "bob is at world 1.0 2.0 3.0 0.0 0.0\n";
    static final String SPAWN = "bob is at nether 10.0 70.0 -5.0 45.7 12.3\n";

    /**
     * Swaps in the script as System.in and a buffer as System.out for one server session. The
     * session ends when the script runs out of lines.
     */
    static String run(String lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            Bukkit.main(null);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return buf.toString("UTF-8");
    }

    @Test
    void spawnOutlivesRestart() throws Exception {
        // Deleting the file means no spawn from an earlier test or build survives into this one.
        Files.deleteIfExists(CONFIG);
        run("admin joins nether 10 70 -5 45.7 12.3\nadmin op\nadmin /justspawn:setspawn\n");
        // The admin run's output is ignored. Here both bob's join and his respawn land on the
        // saved nether spawn, and each prints a position line.
        assertEquals(SPAWN + SPAWN, run("bob joins world 1 2 3 0 0\nbob respawns\n"));
        // These are plain text edits, so if the exact strings are missing, replace does nothing
        // and the second half of the test no longer checks the intended settings.
        String cfg = Files.readString(CONFIG).replace("on-join: true", "on-join: false");
        Files.writeString(CONFIG, cfg.replace("perm: false", "perm: true"));
        // Every command line prints bob's position after it. Without op, /spawn is refused and bob
        // stays put. After op, the namespaced form teleports him.
        assertEquals(BOB + "§cNo permission.\n" + BOB + BOB + "§aTeleported to spawn.\n" + SPAWN,
                run("bob joins world 1 2 3 0 0\nbob /spawn\nbob op\nbob /justspawn:spawn\n"));
    }

    @Test
    void refusals() throws Exception {
        Files.deleteIfExists(CONFIG);
        // The console is refused both commands. bob, without op, is refused setspawn, and his
        // /spawn finds no spawn in the fresh config.
        assertEquals("§cPlayers only.\n".repeat(2) + BOB + "§cNo permission.\n" + BOB + "§cNo spawn set.\n" + BOB,
                run("console /setspawn\nconsole /spawn\nbob joins world 1 2 3 0 0\nbob /setspawn\nbob /spawn\n"));
    }
}
