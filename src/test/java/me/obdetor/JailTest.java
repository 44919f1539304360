/*
 * Runs the plug-in end to end. Each test feeds console lines to the Server from the stubs, which
 * prints every message sent to the console or to a player. The test then checks that printed text
 * and the locais.yml written under a temporary plugins folder. The run helper loads target/classes
 * afresh on each call but keeps the same plugins folder within a test, so a second run in one test
 * sees the files the first run left, as a server restart would.
 */
package me.obdetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.obdetor.Commands.JailCommand;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run starts the stand-in server on the built plug-in, as it loads a jar, with op Ana and Bia online. */
class JailTest {
    /**
     * Sets the entrance at world 10,70,-5 with yaw 90 and pitch 30, then the exit at world 1,65,1
     * with yaw 180 and pitch -10; tp fields are world, x, y, z, yaw, pitch, in the order
     * Server.line parses them.
     */
    static final String POINTS = "tp Ana world 10 70 -5 90 30\nAna /jailset entrada\ntp Ana world 1 65 1 180 -10\nAna /jailset saida";
    /**
     * The line that Bia's teleport prints through Location.toString, so matching it proves Bia was
     * sent to the entrance set by POINTS.
     */
    static final String JAILED = "[Bia] teleport: world 10.0 70.0 -5.0 yaw 90.0 pitch 30.0";
    /**
     * The no-permission reply; in the stub Player only ops have permissions, and run never ops
     * Bia.
     */
    static final String SEMPERM = "§cVocê não tem permissão para usar este comando.";

    /**
     * JUnit gives each test method a new empty folder, so only runs within one test share
     * config.yml and locais.yml.
     */
    @TempDir
    File plugins;

    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The constructor points Bukkit's static server at this instance, so the plug-in's Bukkit
        // calls reach this run and not an earlier one.
        Server server = new Server(new PrintStream(out, true, "UTF-8"));
        JailCommand.emss.clear(); // a new start, as a new JVM has it
        // The data folder is this plugins folder plus the name plugin.yml gives, which the checks
        // below expect to be cqScreenShare.
        server.load(new File("target/classes"), plugins);
        // Every run starts with Ana joining and being opped and Bia joining; an argument may hold
        // several lines joined by newlines, as POINTS does.
        for (String line : ("join Ana\nop Ana\njoin Bia\n" + String.join("\n", lines)).split("\n")) {
            server.line(line);
        }
        // Decoded as UTF-8 to match the PrintStream, so § and accented letters compare as written.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    String locais() throws Exception {
        return new String(Files.readAllBytes(new File(plugins, "cqScreenShare/locais.yml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void startCopiesConfigAndSeedsLocais() throws Exception {
        String printed = run();
        // With an empty plugins folder, the first two printed lines are the creation notice and
        // the start message.
        assertTrue(printed.startsWith("§aO arquivo file não existia, criando-o.\n§4§lcqScreenShare - §eInicializado com sucesso.\n"));
        assertTrue(new File(plugins, "cqScreenShare/config.yml").isFile());
        assertEquals("Entrada: {}\nSaida: {}\n", locais());
    }

    @Test
    void jailsetHelp() throws Exception {
        String printed = run("Ana /jailset help");
        assertTrue(printed.contains("[Ana]   §c/jailset entrada §8- §7Seta o local que o player será teleportado caso puxado para a jail."));
        assertTrue(printed.contains("[Ana]   §c/jailset saida §8- §7Seta o local que o player será teleportado ao sair da jail."));
    }

    @Test
    void jailsetEntrada() throws Exception {
        assertTrue(run("tp Ana world 10 70 -5 90 30", "Ana /jailset entrada").contains("[Ana] §aVocê setou o local de entrada da jail com sucesso."));
        // Pitch is written before Yaw, and 90 and 30 come out as 90.0 and 30.0, so the whole file
        // is compared as text.
        assertEquals("Entrada:\n  World: world\n  X: 10.0\n  Y: 70.0\n  Z: -5.0\n  Pitch: 30.0\n  Yaw: 90.0\nSaida: {}\n", locais());
    }

    @Test
    void jailsetSaida() throws Exception {
        // The nether world exists only because the tp line creates any world it names.
        assertTrue(run("tp Ana nether 1 65 1 180 -10", "Ana /jailset saida").contains("[Ana] §aVocê setou o local de saida da jail com sucesso."));
        assertEquals("Entrada: {}\nSaida:\n  World: nether\n  X: 1.0\n  Y: 65.0\n  Z: 1.0\n  Pitch: -10.0\n  Yaw: 180.0\n", locais());
    }

    @Test
    void restartKeepsPointsAndDoesNotSeedAgain() throws Exception {
        // The second run reuses this test's plugins folder, so no creation notice should appear
        // and Bia should still land on the stored entrance.
        run(POINTS);
        String printed = run("Ana /jail Bia");
        assertFalse(printed.contains("não existia"));
        assertTrue(printed.contains(JAILED));
    }

    @Test
    void jailFreePlayer() throws Exception {
        String printed = run(POINTS, "Ana /jail Bia");
        // The title must come right after the teleport, with nothing printed between them.
        assertTrue(printed.contains(JAILED + "\n[Bia] title: §c§lJAIL / §7Aguarde um staff te liberar.\n"));
        assertTrue(printed.contains("[Bia]   §aVocê foi teleportado para a jail."));
    }

    @Test
    void jailJailedPlayerReleasesIt() throws Exception {
        // Bia quits and rejoins while jailed, and a second /jail then releases her to the exit
        // point; her own /jail afterwards gets past the jail block and fails only on permission,
        // since she is not op.
        String printed = run(POINTS, "Ana /jail Bia", "quit Bia", "join Bia", "Ana /jail Bia", "Bia /jail Ana");
        assertTrue(printed.endsWith("[Bia] teleport: world 1.0 65.0 1.0 yaw 180.0 pitch -10.0\n[Bia] §c[Jail] §aVocê foi liberado da jail.\n"
                + "[Bia] " + SEMPERM + "\n"));
    }

    @Test
    void jailedPlayersCommandsAreBlocked() throws Exception {
        // Bia is opped so that only the jail block can stop /jailset help; after rejoining she is
        // a new unopped Player, so she is opped again and is still blocked.
        String printed = run(POINTS, "op Bia", "Ana /jail Bia", "Bia /jailset help", "quit Bia", "join Bia", "op Bia", "Bia /jailset help");
        String blocked = "[Bia] §cComandos bloqueados. Aguarde até ser liberado da jail.\n";
        // The first block message is followed by Ana's quit notice about Bia, and the second block
        // message ends the output.
        assertTrue(printed.contains(blocked + "[Ana] §cO player Bia") && printed.endsWith(blocked));
    }

    @Test
    void staffIsToldWhenAJailedPlayerQuits() throws Exception {
        // Caio quits while free, so no notice names him; Davi is not op, and only Ana should get
        // the notice when Bia quits while jailed.
        String printed = run(POINTS, "join Caio", "quit Caio", "join Davi", "Ana /jail Bia", "quit Bia");
        assertFalse(printed.contains("O player Caio"));
        assertTrue(printed.endsWith("[Bia] \n[Ana] §cO player Bia saiu do servidor enquanto estava em uma jail.\n"));
    }

    @Test
    void noPermission() throws Exception {
        assertTrue(run("Bia /jail Ana", "Bia /jailset help").endsWith("[Bia] " + SEMPERM + "\n[Bia] " + SEMPERM + "\n"));
    }

    @Test
    void noArgument() throws Exception {
        assertTrue(run("Ana /jail", "Ana /jailset").endsWith("[Ana] §c§c[Jail] Comando incorreto. Use: /jail <player>.\n"
                + "[Ana] §c§c[Jail] Comando incorreto, use: /jailset help.\n"));
    }

    @Test
    void targetIsSelfOrOffline() throws Exception {
        assertTrue(run(POINTS, "Ana /jail Ana", "Ana /jail Zed").endsWith("[Ana] §c§c[Jail] Você não pode puxar a si mesmo para a jail.\n"
                + "[Ana] §c§c[Jail] O player que você está tentando puxar para a jail está offline ou não existe.\n"));
    }

    @Test
    void entranceOrExitNotSet() throws Exception {
        // The first /jail is refused because no entrance is set; the next two jail Bia and then
        // try to release her, but the exit is unset, so she stays jailed and /x is blocked.
        String printed = run("Ana /jail Bia", "tp Ana world 10 70 -5 90 30", "Ana /jailset entrada", "Ana /jail Bia", "Ana /jail Bia", "Bia /x");
        assertTrue(printed.contains("[Ana] §cLocal de entrada da jail ainda não setado. Use: /jailset help.\n[Ana] teleport"));
        assertTrue(printed.contains(JAILED));
        assertTrue(printed.endsWith("[Ana] §cLocal de saida da jail ainda não setado. Use: /jailset help.\n"
                + "[Bia] §cComandos bloqueados. Aguarde até ser liberado da jail.\n"));
    }
}
