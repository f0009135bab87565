/*
 * Drives the game through key taps and direct edits of static state, checking the title and pause
 * menus, sound, planet turning, falling debris, stack jumps, the wormhole ending and the debugMode
 * toggle. Each test runs on the shared Process and Render from GameFixture, reset by newGame
 * beforehand. tap presses a key with the AWT Robot and runs a step after the press and after the
 * release, so Display.update sees both. Build-pass checks go through buildStep, which clears
 * lastBuildTime so the held-off pass runs once. Renribex fields are static and shared, so each
 * test sets the ones it relies on before acting.
 */
package com;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import containers.Debris;
import containers.Planet;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.opengl.Texture;

import renribex.Renribex;

class JobsTest extends GameFixture {

	@Test
	void startShowsTheTitleMenuWithEverythingLoaded() throws Exception {
		// newGame left progState at STATE_GAME, so reading STATE_MENU here shows that constructing
		// a Process puts the title back.
		Process started = new Process();
		assertEquals(Renribex.STATE_MENU, Renribex.progState);
		for (int s = Process.SND_EXPLODE; s <= Process.SND_LASER; s++)
			assertNotNull(started.sounds[s]);
		assertNotNull(started.musics[Process.MUS1]);
		// Reflection visits every public Texture field, so a texture added to Textures is checked
		// without editing this test. f.get(null) reads each field statically, and the field name
		// labels any failure.
		for (Field f : Textures.class.getFields())
			if (f.getType() == Texture.class)
				assertNotNull(f.get(null), f.getName());
		// setupGame runs first so the states drawn below have a prepared game behind them.
		process.setupGame();
		// The loop assumes the state constants run in order from STATE_MENU to STATE_END.
		// glGetError after each frame and swap catches any OpenGL error raised while drawing that
		// state, and the message names the state.
		for (int state = Renribex.STATE_MENU; state <= Renribex.STATE_END; state++) {
			Renribex.progState = state;
			render.drawFrame();
			Display.update();
			assertEquals(GL11.GL_NO_ERROR, GL11.glGetError(), "state " + state);
		}
	}

	@Test
	void startOnAScreenWithoutOpenGLEndsWithAnErrorStatus() throws Exception {
		// Runs the game's main class in a separate JVM under xvfb-run, with GLX removed from the
		// virtual screen. The child reuses this JVM's library path and classpath, and its output
		// is discarded, so only the exit status is checked.
		java.lang.Process game = new ProcessBuilder("xvfb-run", "-a", "-s", "-screen 0 800x600x24 -extension GLX",
				System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", System.getProperty("java.class.path"), Renribex.class.getName())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// waitFor returns false if the game is still running after 60 seconds, which fails the
		// test instead of letting it hang.
		assertTrue(game.waitFor(60, TimeUnit.SECONDS));
		assertEquals(1, game.exitValue());
	}

	@Test
	void titleMenuMovesTheCursorAndPicks() throws Exception {
		Renribex.progState = Renribex.STATE_MENU;
		Renribex.menuCursor = 0;
		// LEFT at 0 stays at 0, and three RIGHTs from 0 stop at 2, so the cursor clamps at both
		// ends instead of wrapping.
		tap(VK_LEFT);
		assertEquals(0, Renribex.menuCursor);
		tap(VK_RIGHT);
		assertEquals(1, Renribex.menuCursor);
		tap(VK_RIGHT);
		tap(VK_RIGHT);
		assertEquals(2, Renribex.menuCursor);

		// orbitting and score are seeded with nonzero values so the checks show that picking entry
		// 0 resets them.
		Renribex.menuCursor = 0;
		Renribex.orbitting = 3;
		Renribex.score = 50;
		tap(VK_ENTER);
		assertEquals(Renribex.STATE_GAME, Renribex.progState);
		assertEquals(16, Planet.lastPlanet);
		assertEquals(0, Renribex.orbitting);
		assertEquals(0, Renribex.score);

		// Entry 2 and ESCAPE both quit from the title.
		Renribex.progState = Renribex.STATE_MENU;
		Renribex.menuCursor = 2;
		tap(VK_ENTER);
		assertEquals(Renribex.STATE_QUIT, Renribex.progState);
		Renribex.progState = Renribex.STATE_MENU;
		tap(VK_ESCAPE);
		assertEquals(Renribex.STATE_QUIT, Renribex.progState);
	}

	@Test
	void soundTurnsOffInTheTitleMenuAndOnInThePauseMenu() throws Exception {
		Renribex.progState = Renribex.STATE_MENU;
		Renribex.menuCursor = 1;
		// Entry 1 turns sound off and zeroes both volumes. ENTER in the pause menu, with the
		// cursor left at 1, turns sound back on at 100 and 0.25.
		tap(VK_ENTER);
		assertFalse(Renribex.sound);
		assertEquals(0, process.soundVolume);
		assertEquals(0, process.musVol);

		Renribex.progState = Renribex.STATE_MENUGAME;
		tap(VK_ENTER);
		assertTrue(Renribex.sound);
		assertEquals(100, process.soundVolume);
		assertEquals(0.25f, process.musVol);

		// At planet 15, as on the title after the end, the second track is the one playing.
		Renribex.orbitting = 15;
		// One step lets the music react to planet 15 before it is checked. The next two ENTER taps
		// must silence the track and then resume it.
		step();
		assertTrue(audible(process.musics[Process.MUS1]));
		tap(VK_ENTER);
		assertFalse(audible(process.musics[Process.MUS1]));
		tap(VK_ENTER);
		assertTrue(audible(process.musics[Process.MUS1]));
	}

	/** Whether an OpenAL source plays this sound's buffer at a gain that can be heard. */
	private static boolean audible(Audio audio) {
		// Every source SoundStore holds is matched by buffer ID, so the sound is found on
		// whichever source plays it. A source still playing at a gain of 0.01 or less counts as
		// silent.
		SoundStore store = SoundStore.get();
		for (int s = 0; s < store.getSourceCount(); s++) {
			int source = store.getSource(s);
			if (AL10.alGetSourcei(source, AL10.AL_BUFFER) == audio.getBufferID()
					&& AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING
					&& AL10.alGetSourcef(source, AL10.AL_GAIN) > 0.01f)
				return true;
		}
		return false;
	}

	@Test
	void playTurnsThePlanetAndDebrisFallsSnapsAndIsBuiltOn() throws Exception {
		// LEFT from angle 0 wraps to 31.
		tap(VK_LEFT);
		assertEquals(31, home().angle);
		tap(VK_RIGHT);
		assertEquals(0, home().angle);

		// The fixture holds spawning off, so each try clears lastSpawnTime to let one spawn pass
		// run. Up to 200 tries are allowed because a single pass is not relied on to fill slot 0.
		for (int i = 0; i < 200 && Renribex.debris[0] == null; i++) {
			process.lastSpawnTime = 0;
			step();
		}
		Debris falling = Renribex.debris[0];
		assertEquals(Debris.ASTEROID, falling.type);
		// Spawning is held off again and spawnCount reset, so nothing else lands while this piece
		// falls. The loop ends once the piece leaves slot 0, which must also add one block at its
		// angle.
		process.lastSpawnTime = never();
		process.spawnCount = 0;
		for (int i = 0; i < 400 && Renribex.debris[0] != null; i++)
			step();
		assertNull(Renribex.debris[0]);
		assertEquals(1, home().stacks[falling.angle]);

		// Thirty forced build passes leave that slot unbuilt; the thirty-first adds its first
		// floor.
		for (int tick = 0; tick < 30; tick++)
			buildStep();
		assertEquals(0, home().buildingHeight[falling.angle]);
		buildStep();
		assertEquals(1, home().buildingHeight[falling.angle]);
	}

	@Test
	void aStackThatReachesAPlanetJumpsThereAndCollectsItsRewardOnce() {
		// Slot 28 of planet 0 points at planet 1 (an alien), 213 px out at a stack of 14.
		home().stacks[28] = 14;
		// One build pass finds the stack reaching planet 1, moves orbitting there, marks reward 3
		// and adds 100.
		buildStep();
		assertEquals(1, Renribex.orbitting);
		assertTrue(Renribex.collectedRewards[3]);
		assertEquals(100, Renribex.score);

		// Jumping from planet 0 again still moves the player, but the score stays at 100 because
		// reward 3 is already marked.
		Renribex.orbitting = 0;
		buildStep();
		assertEquals(1, Renribex.orbitting);
		assertEquals(100, Renribex.score);

		// Slot 20 of planet 2 points at planet 3, the grabber upgrade.
		Renribex.orbitting = 2;
		// The GRABBER jump adds 150, taking the score from 100 to 250.
		Renribex.planets[2].stacks[20] = 14;
		buildStep();
		assertEquals(3, Renribex.orbitting);
		assertTrue(Renribex.collectedRewards[Renribex.GRABBER]);
		assertEquals(250, Renribex.score);
	}

	@Test
	void theWormholesTakeAllSevenAliensOnAndEndTheGame() throws Exception {
		// Slot 3 of planet 14 at full height reaches the hidden wormhole.
		Renribex.orbitting = 14;
		Renribex.planets[14].stacks[3] = 22;
		// Rewards from RED up to but not including PURPLE are marked, so the first full-height
		// pass leaves the player on planet 14. Once PURPLE is marked as well, the same stack moves
		// the player to 15.
		for (int r = Renribex.RED; r < Renribex.PURPLE; r++)
			Renribex.collectedRewards[r] = true;
		buildStep();
		assertEquals(14, Renribex.orbitting);
		Renribex.collectedRewards[Renribex.PURPLE] = true;
		buildStep();
		assertEquals(15, Renribex.orbitting);

		// Slot 19 of planet 15 at full height reaches the far wormhole.
		Renribex.planets[15].stacks[19] = 22;
		// The far wormhole ends the game instead of jumping, and ENTER on the end screen returns
		// to the title.
		buildStep();
		assertEquals(Renribex.STATE_END, Renribex.progState);
		tap(VK_ENTER);
		assertEquals(Renribex.STATE_MENU, Renribex.progState);
	}

	@Test
	void escapePausesAndResumesAndThePauseMenuQuits() throws Exception {
		// ESCAPE alternates between play and the pause menu.
		tap(VK_ESCAPE);
		assertEquals(Renribex.STATE_MENUGAME, Renribex.progState);
		tap(VK_ESCAPE);
		assertEquals(Renribex.STATE_GAME, Renribex.progState);

		// In the pause menu, entry 0 resumes and entry 2 quits.
		Renribex.progState = Renribex.STATE_MENUGAME;
		Renribex.menuCursor = 0;
		tap(VK_ENTER);
		assertEquals(Renribex.STATE_GAME, Renribex.progState);
		Renribex.progState = Renribex.STATE_MENUGAME;
		Renribex.menuCursor = 2;
		tap(VK_ENTER);
		assertEquals(Renribex.STATE_QUIT, Renribex.progState);
	}

	@Test
	void graveTogglesTheFrameRate() throws Exception {
		// debugMode is static, so it is set false first in case an earlier test changed it.
		Renribex.debugMode = false;
		tap(VK_BACK_QUOTE);
		assertTrue(Renribex.debugMode);
		tap(VK_BACK_QUOTE);
		assertFalse(Renribex.debugMode);
	}
}
