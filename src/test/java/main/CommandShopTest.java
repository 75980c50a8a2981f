/*
 * Runs the plugin inside the stub server and checks its printed output and its config file. Each
 * test gets a new folder and a server where steve holds 10, and play returns whatever its lines
 * print.
 */
package main;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class CommandShopTest {
	File dir = new File("target/" + System.nanoTime());
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before public void enable() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(dir, "steve=10");
	}

	String play(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	@Test public void signIsSavedBoughtReloadedAndDeleted() throws Exception {
		Path config = Path.of(dir + "/plugins/CommandShop/config.yml");
		String click = "steve click SIGN_POST 1 2 3";
		assertEquals("signs: {}\n", Files.readString(config));
		play("steve cosh new 6 say &a<player>", click, "steve cosh new x");
		// steve's 10 pays the $6 sign once, leaving 4, so the second click is refused.
		assertEquals("ran: say §asteve \nsteve: §eYou bought from the sign for $6!\nsteve: §cYou don't have $6!\n", play(click, click));
		// Changing the stored price from 6 to 4 lets the remaining 4 pay, so the click after
		// reload succeeds only if the file is read again.
		Files.writeString(config, Files.readString(config).replace("6", "4"));
		assertTrue(play("steve commandshop reload", click).contains("ran: say"));
		play("steve cosh delete", click);
		assertEquals("signs: {}\n", Files.readString(config));
	}

	@Test public void wrongCommandShowsUsageAndConsoleIsRefused() throws Exception {
		assertTrue(play("steve cosh wrong").contains("/cosh delete"));
		assertTrue(play("console cosh new 1 x").contains("only be run by a player"));
	}
}
