/*
 * Runs one step of a planet-orbiting stacking game on each run() call, choosing the work by
 * Renribex.progState: main menu, play, pause menu (STATE_MENUGAME) and end screen. During play,
 * timed spawns drop debris toward the orbited planet's 32 angular slots. Each step moves that
 * debris and resolves it against stacks and buildings, and scores through addScore and takeScore,
 * which push particles into the shared Renribex.pars pool via addParticle. A tall enough stack
 * carries the player to another planet and collects its reward, and rewards change later hit
 * rules. Game state lives in static fields of Renribex, Camera, Debris, Planet and Particle, so
 * the constructor must run before run(), and setupGame must run before any state that reads
 * Renribex.planets.
 */
package com;

import containers.Debris;
import containers.Particle;
import containers.Planet;

import renribex.Renribex;

import org.lwjgl.input.Keyboard;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.util.ResourceLoader;

/**
 * Owns the loaded audio and the timers and key locks; everything else it edits sits in static
 * fields of other classes, and each run() call advances that shared state by one step.
 */
public class Process {
	/**
	 * Size of the planets array that setupGame allocates; setupGame lists sixteen entries, so the
	 * remaining slots stay null and the loops stop at Planet.lastPlanet instead of this size.
	 */
	public static final int MAX_PLANET = 32;
	/**
	 * Capacity of the sounds array; only the seven SND_ indices below are loaded, and the other
	 * slots stay null.
	 */
	public static final int MAX_SOUNDS = 64;
	/**
	 * Indices into sounds, each matching one WAV loaded in the constructor; run() plays them by
	 * index with a chosen pitch and the current sndVol.
	 */
	public static final int SND_EXPLODE = 0;
	public static final int SND_ASTEROID = 1;
	public static final int SND_SNAP = 2;
	public static final int SND_MAGMA = 3;
	public static final int SND_ALIEN = 4;
	public static final int SND_REWARD = 5;
	public static final int SND_LASER = 6;
	/**
	 * Indices into musics; MUS1 is the track chosen while Renribex.orbitting is 15, and MUS0 in
	 * every other case, both in the per-step music check and in the sound toggle.
	 */
	public static final int MUS0 = 0;
	public static final int MUS1 = 1;
	/**
	 * True when any watched key was held at the end of the previous run(); menu, debug and escape
	 * actions test it, so holding a key fires once per press rather than once per step.
	 */
	public boolean keyLock;
	/**
	 * Blocks planet rotation while left or right stays held, until 100 ms have passed since the
	 * last rotation; this turns a held key into repeated steps instead of one rotation per call.
	 */
	public boolean leftRightLock;
	/**
	 * Sound effect volume as a percentage, set to 100 or 0 by the menu toggle; run() turns it into
	 * sndVol on every call.
	 */
	public int soundVolume;
	/**
	 * Counts spawn rolls that produced nothing since the last spawn; at 5 or more the one-second
	 * spawn wait no longer applies, so a roll happens on every step until something spawns.
	 */
	public int spawnCount;
	/**
	 * Gain passed to every sound effect, recomputed at the top of run() as soundVolume / 100, so
	 * 100 gives 1.0 and 0 mutes.
	 */
	public float sndVol;
	/**
	 * Gain for the music tracks: 0.25 with sound on and 0 with sound off. It is read only when a
	 * track is started, so a change reaches the music the next time a track starts.
	 */
	public float musVol;
	/**
	 * Time of the last planet rotation in milliseconds, used to release leftRightLock 100 ms
	 * later.
	 */
	public long lastKeyTime;
	/**
	 * Time of the last build tick; stack aging, building growth, stack capping, spice bonuses and
	 * planet-to-planet travel all wait at least a second after it.
	 */
	public long lastBuildTime;
	/**
	 * Time of the last spawn roll, hit or miss; rolls are at least a second apart unless
	 * spawnCount has reached 5.
	 */
	public long lastSpawnTime;
	/**
	 * Time the reward indicator last picked a new target angle, renewed every 2 seconds.
	 */
	public long lastAlienLook;
	/**
	 * Shared by all magma balls, which drop fire trail particles only on steps more than 100 ms
	 * after it.
	 */
	public long lastEmitTime;
	/**
	 * Start of the current spice-bonus cycle; it moves forward once it is more than 11 s old, and
	 * the bonus is paid only on build ticks more than 10 s after it.
	 */
	public long lastSpiceTime;
	/**
	 * Time the debris array was last compacted; compaction runs at most once per second.
	 */
	public long lastCleanupTime;
	/**
	 * Sound effects indexed by the SND_ constants; the array is sized MAX_SOUNDS with seven
	 * entries loaded.
	 */
	public Audio[] sounds;
	/**
	 * The two music tracks, indexed by MUS0 and MUS1.
	 */
	public Audio[] musics;

	/**
	 * Sets menu-state defaults, fills the particle pool and loads all audio. Only the menu state
	 * can run straight after this, because the other states read Renribex.planets, which only
	 * setupGame creates.
	 */
	public Process() {
		Renribex.progState = Renribex.STATE_MENU;
		Camera.zoom = 0.5f;
		soundVolume = 100;
		musVol = 0.25f;
		Renribex.messageX = -512;
		Renribex.alienBox = 64;
		Renribex.rewardBox = 64;
		Renribex.sound = true;
		// Every slot gets a Particle here because addParticle, addScore and takeScore write fields
		// of Renribex.pars[Particle.lastPar] with no null check; the fade loop in run() still
		// skips null entries.
		Renribex.pars = new Particle[Renribex.MAX_PARTICLE];
		for (int p = 0; p < Renribex.MAX_PARTICLE; p++)
			Renribex.pars[p] = new Particle();
		// All audio loads inside one try block: if any load throws, the entries after it are not
		// loaded and stay null, and the error is only printed.
		try {
			sounds = new Audio[MAX_SOUNDS];
			// Each effect is decoded as WAV from a classpath resource through Slick's
			// ResourceLoader; its array index must match the SND_ constant that run() plays.
			sounds[SND_EXPLODE] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/explode.wav"));
			sounds[SND_ASTEROID] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/asteroid.wav"));
			sounds[SND_SNAP] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/snap.wav"));
			sounds[SND_MAGMA] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/magma.wav"));
			sounds[SND_ALIEN] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/alien.wav"));
			sounds[SND_REWARD] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/reward.wav"));
			sounds[SND_LASER] = AudioLoader
					.getAudio("WAV", ResourceLoader.getResourceAsStream("res/snd/laser.wav"));
			musics = new Audio[2];
			// Music loads as OGG into the two-entry musics array; run() needs both entries,
			// because its music check touches both tracks on every call.
			musics[MUS0] = AudioLoader.getAudio("OGG",
					ResourceLoader.getResourceAsStream("res/mus/mus0.ogg"));
			musics[MUS1] = AudioLoader.getAudio("OGG",
					ResourceLoader.getResourceAsStream("res/mus/mus1.ogg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Advances one step. It reads the keys, keeps the right music track playing and runs the
	 * branch for the current state. Last, it records which keys are down, so the next call can
	 * tell fresh presses from held ones.
	 */
	public void run() {
		// Each movement and confirm action accepts two keys: the arrows or A/D for left and right,
		// and Space or Return for confirm. Escape and the grave key have one binding each.
		boolean leftKey = Keyboard.isKeyDown(Keyboard.KEY_LEFT)
				|| Keyboard.isKeyDown(Keyboard.KEY_A);
		boolean rightKey = Keyboard.isKeyDown(Keyboard.KEY_RIGHT)
				|| Keyboard.isKeyDown(Keyboard.KEY_D);
		boolean escapeKey = Keyboard.isKeyDown(Keyboard.KEY_ESCAPE);
		boolean spaceKey = Keyboard.isKeyDown(Keyboard.KEY_SPACE)
				|| Keyboard.isKeyDown(Keyboard.KEY_RETURN);
		boolean graveKey = Keyboard.isKeyDown(Keyboard.KEY_GRAVE);
		// Derived on every call, so a menu change to soundVolume takes effect with the next sound
		// effect played.
		sndVol = soundVolume / 100.0f;
		// The track depends only on which planet is orbited. At 15 the other track is stopped and
		// MUS1 is started if idle, and otherwise the reverse. Tracks play without looping (the
		// last argument), so a track that has finished is restarted by this check on the next
		// call.
		if (Renribex.orbitting == 15) {
			musics[MUS0].stop();
			if (!musics[MUS1].isPlaying())
				musics[MUS1].playAsSoundEffect(1, musVol, false);
		} else {
			musics[MUS1].stop();
			if (!musics[MUS0].isPlaying())
				musics[MUS0].playAsSoundEffect(1, musVol, false);
		}
		// Each state branch handles its own input and camera. A state with no case here runs only
		// the music check above and the keyLock update below.
		switch (Renribex.progState) {
		// Main menu: planets may not exist yet, so this branch reads no planet data and circles
		// the camera around the origin.
		case Renribex.STATE_MENU:
			// Gated by keyLock, so each press moves the cursor or fires an item once, even while
			// the key is held.
			if (!keyLock) {
				// menu
				if (leftKey)
					Renribex.menuCursor--;
				if (rightKey)
					Renribex.menuCursor++;
				if (spaceKey)
					switch (Renribex.menuCursor) {
					// Cursor 1 toggles all sound. Turning it on restores both volumes and starts
					// the current track at once; turning it off zeroes both gains and stops the
					// track.
					case 1:
						Renribex.sound = !Renribex.sound;
						if (Renribex.sound) {
							soundVolume = 100;
							musVol = 0.25f;
							musics[Renribex.orbitting == 15 ? MUS1 : MUS0].playAsSoundEffect(1, musVol,
									false);
						} else {
							// With musVol at 0, the music check at the top of run() restarts the
							// stopped track at zero gain, so it stays silent.
							soundVolume = 0;
							musVol = 0;
							musics[Renribex.orbitting == 15 ? MUS1 : MUS0].stop();
						}
						break;
					case 2:
						Renribex.progState = Renribex.STATE_QUIT;
						break;
					// Cursor 0, like any value other than 1 or 2, starts a fresh game; setupGame
					// runs before the state change, so STATE_GAME finds planets and debris on its
					// first call.
					default:
						setupGame();
						Renribex.progState = Renribex.STATE_GAME;
						break;
					}
				// Clamped after the action, so the cursor stays within the three items 0 to 2.
				if (Renribex.menuCursor < 0)
					Renribex.menuCursor = 0;
				if (Renribex.menuCursor > 2)
					Renribex.menuCursor = 2;
				// Escape quits from the main menu; in the pause menu it resumes play instead.
				if (escapeKey)
					Renribex.progState = Renribex.STATE_QUIT;
			}
			// orbAngle advances 0.5 per call and is multiplied by Maths.radVald before the trig
			// calls.
			Renribex.orbAngle = Maths.wrapValue(Renribex.orbAngle + 0.5f);
			// The camera closes one 25th of its gap per call toward a point that traces a figure
			// eight around the origin. On x, cos·sin·32 equals 16·sin 2θ, while y swings 32·sin θ,
			// so x makes two swings for each swing of y.
			Camera.x += (Math.cos(Renribex.orbAngle * Maths.radVald)
					* Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.x) / 25;
			Camera.y += (Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.y) / 25;
			break;
		// Play: rotate the planet, roll spawns, move and resolve debris, run the once-a-second
		// build tick, then compact debris, animate and move the camera.
		case Renribex.STATE_GAME:
			// A rotation happens only when the lock is clear; holding both keys turns one slot
			// left and one slot right in the same step, which leaves the angle unchanged.
			if (!leftRightLock) {
				if (leftKey) {
					// The planet angle counts slots 0 to 31, and wrap32 keeps it in range, so
					// stepping left from 0 gives 31.
					Renribex.planets[Renribex.orbitting].angle = wrap32(Renribex.planets[Renribex.orbitting].angle - 1);
					lastKeyTime = System.currentTimeMillis();
				}
				if (rightKey) {
					Renribex.planets[Renribex.orbitting].angle = wrap32(Renribex.planets[Renribex.orbitting].angle + 1);
					lastKeyTime = System.currentTimeMillis();
				}
			}
			// The lock is set from this step's keys and then released once the last rotation is
			// more than 100 ms old. A held key therefore rotates once at the press and again each
			// time 100 ms plus one more step have passed.
			leftRightLock = leftKey || rightKey;
			if (System.currentTimeMillis() > lastKeyTime + 100)
				leftRightLock = false;
			// Grave toggles debugMode and escape opens the pause menu, each once per press.
			if (!keyLock) {
				if (graveKey)
					Renribex.debugMode = !Renribex.debugMode;
				if (escapeKey)
					Renribex.progState = Renribex.STATE_MENUGAME;
			}

			// A roll happens when a second has passed since the last roll, or when five rolls in a
			// row produced nothing; from then on every step rolls until a spawn resets spawnCount.
			if (System.currentTimeMillis() > lastSpawnTime + 1000 || spawnCount >= 5) {
				// One roll in four spawns and the other three only add to spawnCount. With one
				// roll per second, a spawn comes about every four seconds on average, until the
				// fifth miss switches to a roll on every step.
				int c = Maths.rnd.nextInt(4);
				if (c == 0) {
					spawnCount = 0;
					// The first four planets only ever spawn asteroids. Higher indices mix in
					// magma balls: planets 4..9 about 1 time in 8, 10..13 about 1 time in 3, and 14
					// about 1 time in 2.
					if (Renribex.orbitting < 4) {
						Renribex.debris[Debris.lastDebris] = new Debris(
								Renribex.orbitting, Maths.rnd.nextInt(32), 400,
								Debris.ASTEROID);
						// The pitch is randomized from 0.5 to 1.49 in steps of 0.01, so repeated
						// spawns sound different; the gain follows sndVol.
						sounds[SND_ASTEROID].playAsSoundEffect(0.5f
								+ Maths.rnd.nextInt(100) / 100f, sndVol, false);
					} else {
						// Planet 15 has its own mix and raises spawnCount to 3 after a spawn, so
						// only two misses are needed before rolls happen on every step, which
						// makes spawns there more frequent.
						if (Renribex.orbitting == 15) {
							spawnCount += 3;
							// Equal odds over three kinds: 1 drops one asteroid, 2 fires a pair of
							// lasers, and 0 (the default) drops a magma ball.
							switch (Maths.rnd.nextInt(3)) {
							case 1:
								Renribex.debris[Debris.lastDebris] = new Debris(
										Renribex.orbitting, Maths.rnd.nextInt(32),
										400, Debris.ASTEROID);
								sounds[SND_ASTEROID]
										.playAsSoundEffect(0.5f + Maths.rnd.nextInt(100) / 100f,
												sndVol, false);
								break;
							case 2:
								// Both lasers use the same fixed slot angle, chosen with equal
								// odds between 26 and 29, instead of a random one of the 32 slots.
								int angle = 0;
								if (Maths.rnd.nextInt(2) == 0)
									angle = 26;
								else
									angle = 29;
								// The two lasers aim at the same world angle, starting at
								// distances 250 and 230, so the one at 230 lands first and the
								// other follows 20 units behind.
								Renribex.debris[Debris.lastDebris] = new Debris(
										Renribex.orbitting, angle, 250, Debris.LASER);
								Renribex.debris[Debris.lastDebris] = new Debris(
										Renribex.orbitting, angle, 230, Debris.LASER);
								// The laser pitch ranges from 0.75 to 1.24.
								sounds[SND_LASER]
										.playAsSoundEffect(
												0.75f + Maths.rnd.nextInt(50) / 100f,
												sndVol, false);
								break;
							default:
								Renribex.debris[Debris.lastDebris] = new Debris(
										Renribex.orbitting, Maths.rnd.nextInt(32),
										400, Debris.MAGMA);
								sounds[SND_MAGMA].playAsSoundEffect(0.5f
										+ Maths.rnd.nextInt(100) / 100f, sndVol,
										false);
								break;
							}
						} else {
							if (Renribex.orbitting == 14) {
								if (Maths.rnd.nextInt(2) == 0) {
									Renribex.debris[Debris.lastDebris] = new Debris(
											Renribex.orbitting, Maths.rnd.nextInt(32),
											400, Debris.MAGMA);
									sounds[SND_MAGMA].playAsSoundEffect(0.5f
											+ Maths.rnd.nextInt(100) / 100f,
											sndVol, false);
								} else {
									Renribex.debris[Debris.lastDebris] = new Debris(
											Renribex.orbitting, Maths.rnd.nextInt(32),
											400, Debris.ASTEROID);
									sounds[SND_ASTEROID]
											.playAsSoundEffect(0.5f + Maths.rnd.nextInt(100) / 100f,
													sndVol, false);
								}
							} else {
								if (Renribex.orbitting >= 10) {
									if (Maths.rnd.nextInt(3) == 0) {
										Renribex.debris[Debris.lastDebris] = new Debris(
												Renribex.orbitting, Maths.rnd.nextInt(32),
												400, Debris.MAGMA);
										sounds[SND_MAGMA].playAsSoundEffect(0.5f
												+ Maths.rnd.nextInt(100) / 100f,
												sndVol, false);
									} else {
										Renribex.debris[Debris.lastDebris] = new Debris(
												Renribex.orbitting, Maths.rnd.nextInt(32),
												400, Debris.ASTEROID);
										sounds[SND_ASTEROID]
												.playAsSoundEffect(0.5f + Maths.rnd.nextInt(100) / 100f,
														sndVol, false);
									}
								} else {
									if (Maths.rnd.nextInt(8) == 0) {
										Renribex.debris[Debris.lastDebris] = new Debris(
												Renribex.orbitting, Maths.rnd.nextInt(32),
												400, Debris.MAGMA);
										sounds[SND_MAGMA].playAsSoundEffect(0.5f
												+ Maths.rnd.nextInt(100) / 100f,
												sndVol, false);
									} else {
										Renribex.debris[Debris.lastDebris] = new Debris(
												Renribex.orbitting, Maths.rnd.nextInt(32),
												400, Debris.ASTEROID);
										sounds[SND_ASTEROID]
												.playAsSoundEffect(0.5f + Maths.rnd.nextInt(100) / 100f,
														sndVol, false);
									}
								}
							}
						}
					}
				} else {
					// A miss; once the count reaches 5, the time gate above stops holding back
					// rolls.
					spawnCount++;
				}
				// Reset on hits and misses alike, so the one-second gap always counts from the
				// latest roll.
				lastSpawnTime = System.currentTimeMillis();
			}
			// Scans every debris slot, not only those below Debris.lastDebris; null slots left by
			// landed pieces are skipped until compaction removes them.
			for (int d = 0; d < Debris.MAX_DEBRIS; d++)
				if (Renribex.debris[d] != null) {
					// A magma ball leaves a trail particle no more than once every 100 ms. The
					// shared timer is only reset after this loop ends, so every such piece emits
					// on the same frame.
					if (Renribex.debris[d].type == Debris.MAGMA
							&& System.currentTimeMillis() > lastEmitTime + 100) {
						// A piece's world position is its own planet's centre plus distance along
						// the angle slot·11.25 degrees (32 slots times 11.25 gives 360), with
						// Maths.radVald applied before cos and sin. The particle and score
						// positions in the landing code below use this same formula, some of them
						// shifted 32 along x.
						addParticle(
								Particle.FIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math
												.cos((Renribex.debris[d].angle
														* 11.25f)
														* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math
												.sin((Renribex.debris[d].angle
														* 11.25f)
														* Maths.radVald) * Renribex.debris[d].distance));

					}
					// A laser loses a second unit of distance each frame, so it falls at
					// twice the speed of the other types.
					if (Renribex.debris[d].type == Debris.LASER)
						Renribex.debris[d].distance--;
					// The stack top for the slot under a piece sits at 45 + stacks·12, and the
					// slot is recomputed on every step as wrap32(piece angle - planet angle).
					// Rotating the planet therefore changes which stack a falling piece will meet.
					// While above the top, the piece drops one unit per step: with 3 blocks the
					// top is at 81, so a piece at 82 falls to 81 and is resolved on the next step.
					if (Renribex.debris[d].distance > 45
							+ Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] * 12) {
						Renribex.debris[d].distance--;
						continue;
					}
					// Resolution by type once the piece has reached or passed the stack top; every
					// branch nulls the slot, so each piece resolves exactly once.
					switch (Renribex.debris[d].type) {
					case Debris.MAGMA:
						// A magma ball strictly below the stack top, which happens when the
						// stack was lowered under it, burns the stack down to its own height
						// instead of adding to it. A piece exactly at the top falls through to the
						// building-hit logic below.
						if (Renribex.debris[d].distance < 45
								+ Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
										- Renribex.planets[Renribex.debris[d].orbitting].angle)] * 12) {
							// The stack is cut to the piece's height, (distance - 50) / 12 with
							// integer division, so a piece at 80 leaves 30 / 12 = 2 blocks.
							// lastStacked is reset because the stack has changed.
							Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
							Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = 0;
							// fall to ground
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] > (Renribex.debris[d].distance - 50) / 12) {
								// A building taller than the new stack is cut to match, and the
								// player loses 10 points per level lost; a height of 5 cut to 2
								// costs 30.
								takeScore(
										10
												* (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
														- Renribex.planets[Renribex.debris[d].orbitting].angle)] - (Renribex.debris[d].distance - 50) / 12),
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
										- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
							}
							sounds[SND_EXPLODE].playAsSoundEffect(1,
									sndVol, false);
							addParticle(
									Particle.EXPLODE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							// Nulling the slot and breaking out ends this piece's handling and
							// skips the rest of the magma case.
							Renribex.debris[d] = null;
							break;
						}
						// The slot offset is kept unwrapped so that hit - 1 and hit + 1 can name
						// the neighbours. With both angles in 0 to 31 these stay within -32 to 32,
						// which the single correction in wrap32 covers.
						int hit = Renribex.debris[d].angle
								- Renribex.planets[Renribex.debris[d].orbitting].angle;
						// A direct hit on a building taller than one level always costs 10 points
						// per level of that building before any other rule applies.
						if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)] > 1) {
							takeScore(
									10
											* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)],
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							// With REINFORCED the blast stays in the hit slot: that slot is
							// cleared and the piece removed, skipping the neighbour damage below.
							if (Renribex.collectedRewards[Renribex.REINFORCED]) {
								Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)] = 0;
								// explode whole stack
								sounds[SND_EXPLODE].playAsSoundEffect(
										1, sndVol, false);
								addParticle(
										Particle.EXPLODE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.FLICKERFIRE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.FLICKERFIRE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								addParticle(
										Particle.FLICKERFIRE,
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.debris[d] = null;
								break;
							}
							// also destroy neighbouring buildings
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] > 0
									&& (!Renribex.collectedRewards[Renribex.BUNKERS] || Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] > 1)) {
								// Each neighbour that has a building is razed and its levels
								// charged, except that BUNKERS spares a neighbour of height 1. The
								// score particle is shifted 32 to the left here, and to the right
								// for the other neighbour, so each loss shows beside the hit.
								takeScore(
										10
												* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)],
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance)
												- 32,
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								// All three slot arrays are zeroed together, so the stack, its age
								// and its building stay in step.
								Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit - 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit - 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] = 0;
							}
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] > 0
									&& (!Renribex.collectedRewards[Renribex.BUNKERS] || Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] > 1)) {
								takeScore(
										10
												* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)],
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance)
												+ 32,
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit + 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit + 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] = 0;
							}
							// The hit slot is emptied last, after each neighbour has been checked
							// against its own height.
							Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit)] = 0;
							Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit)] = 0;
							Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)] = 0;
							sounds[SND_EXPLODE].playAsSoundEffect(1,
									sndVol, false);
							addParticle(
									Particle.EXPLODE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							Renribex.debris[d] = null;
							break;
						}
						// Reaching here means the hit building has at most one level. With BUNKERS
						// such a hit only makes an explosion, and the stack, the building and the
						// score are left unchanged.
						if (Renribex.collectedRewards[Renribex.BUNKERS]) {
							// no scoring
							sounds[SND_EXPLODE].playAsSoundEffect(1,
									sndVol, false);
							addParticle(
									Particle.EXPLODE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.FLICKERFIRE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							Renribex.debris[d] = null;
							break;
						}
						// Without BUNKERS a low building still costs 10 per level; a height of 0
						// gives an amount of 0, which takeScore ignores.
						takeScore(
								10
										* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)],
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math
												.cos((Renribex.debris[d].angle
														* 11.25f)
														* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math
												.sin((Renribex.debris[d].angle
														* 11.25f)
														* Maths.radVald) * Renribex.debris[d].distance));
						// Neighbours are razed here only without REINFORCED, and any neighbour
						// with a building counts, since the BUNKERS case has already broken out
						// above.
						if (!Renribex.collectedRewards[Renribex.REINFORCED]) {
							// also destroy neighbouring buildings
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] > 0
									&& (!Renribex.collectedRewards[Renribex.BUNKERS] || Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] <= 1)) {
								takeScore(
										10
												* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)],
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance)
												- 32,
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit - 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit - 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit - 1)] = 0;
							}
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] > 0
									&& (!Renribex.collectedRewards[Renribex.BUNKERS] || Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] <= 1)) {
								takeScore(
										10
												* Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)],
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance)
												+ 32,
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit + 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit + 1)] = 0;
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit + 1)] = 0;
							}
						}
						// The hit slot is emptied whatever its height, so a magma ball at the top
						// of a bare stack still wipes that stack.
						Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(hit)] = 0;
						Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(hit)] = 0;
						Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(hit)] = 0;
						sounds[SND_EXPLODE].playAsSoundEffect(1,
								sndVol, false);
						addParticle(
								Particle.EXPLODE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						Renribex.debris[d] = null;
						break;
					// A laser always cuts the stack to (distance - 50) / 12. Arriving from above,
					// it sits at 45 + 12s or one unit less, since it falls two per step, and both
					// give s - 1 for any s of 1 or more. Each laser thus removes one block: with s
					// = 7, (129 - 50) / 12 = 6.
					case Debris.LASER:
						Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
								- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
						Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(Renribex.debris[d].angle
								- Renribex.planets[Renribex.debris[d].orbitting].angle)] = 0;
						// fall to ground
						if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
								- Renribex.planets[Renribex.debris[d].orbitting].angle)] > (Renribex.debris[d].distance - 50) / 12) {
							takeScore(
									10
											* (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
													- Renribex.planets[Renribex.debris[d].orbitting].angle)] - (Renribex.debris[d].distance - 50) / 12),
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math
													.cos((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math
													.sin((Renribex.debris[d].angle
															* 11.25f)
															* Maths.radVald) * Renribex.debris[d].distance));
							Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
						}
						sounds[SND_EXPLODE].playAsSoundEffect(1,
								sndVol, false);
						addParticle(
								Particle.EXPLODE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.RUBBLE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						addParticle(
								Particle.FLICKERFIRE,
								Renribex.planets[Renribex.debris[d].orbitting].x
										+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance),
								Renribex.planets[Renribex.debris[d].orbitting].y
										+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
												* Maths.radVald) * Renribex.debris[d].distance));
						Renribex.debris[d] = null;
						break;
					// Asteroids and any other type: a piece near the top snaps onto the stack,
					// while one deep inside the stack smashes it.
					default:
						// The smash threshold is one block below the top, or two with GRABBER.
						// With 5 blocks the top is at 105 and the threshold at 93, or 81 with
						// GRABBER: a piece at 100 snaps on, and one at 80 smashes the stack down
						// to 2. A piece gets this deep when, for example, a rotation brings a
						// taller stack under it.
						if (Renribex.debris[d].distance < 45
								+ (Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
										- Renribex.planets[Renribex.debris[d].orbitting].angle)] - ((Renribex.collectedRewards[Renribex.GRABBER]) ? 2
										: 1)) * 12) {
							Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
							Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = 0;
							// fall to ground
							if (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] > (Renribex.debris[d].distance - 50) / 12) {
								takeScore(
										10
												* (Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
														- Renribex.planets[Renribex.debris[d].orbitting].angle)] - (Renribex.debris[d].distance - 50) / 12),
										Renribex.planets[Renribex.debris[d].orbitting].x
												+ (float) (Math
														.cos((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance),
										Renribex.planets[Renribex.debris[d].orbitting].y
												+ (float) (Math
														.sin((Renribex.debris[d].angle
																* 11.25f)
																* Maths.radVald) * Renribex.debris[d].distance));
								Renribex.planets[Renribex.debris[d].orbitting].buildingHeight[wrap32(Renribex.debris[d].angle
										- Renribex.planets[Renribex.debris[d].orbitting].angle)] = (Renribex.debris[d].distance - 50) / 12;
							}
							sounds[SND_EXPLODE].playAsSoundEffect(1,
									sndVol, false);
							addParticle(
									Particle.EXPLODE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.RUBBLE,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							Renribex.debris[d] = null;
						} else {
							// Snap: a pitch from 0.75 to 1.24 and three sparks; then the stack
							// grows by one and its age restarts at 0, which delays building growth
							// on that slot.
							sounds[SND_SNAP].playAsSoundEffect(0.75f
									+ Maths.rnd.nextInt(50) / 100f, sndVol, false);
							addParticle(
									Particle.SPARK,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.SPARK,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							addParticle(
									Particle.SPARK,
									Renribex.planets[Renribex.debris[d].orbitting].x
											+ (float) (Math.cos((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance),
									Renribex.planets[Renribex.debris[d].orbitting].y
											+ (float) (Math.sin((Renribex.debris[d].angle * 11.25f)
													* Maths.radVald) * Renribex.debris[d].distance));
							Renribex.planets[Renribex.debris[d].orbitting].stacks[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)]++;
							Renribex.planets[Renribex.debris[d].orbitting].lastStacked[wrap32(Renribex.debris[d].angle
									- Renribex.planets[Renribex.debris[d].orbitting].angle)] = 0;
							Renribex.debris[d] = null;
						}
						break;
					}
				}

			// The emit timer is reset here, after the debris loop, so that all magma balls in
			// this frame saw the same window.
			if (System.currentTimeMillis() > lastEmitTime + 100)
				lastEmitTime = System.currentTimeMillis();
			// grow buildings and cap stacks

			if (System.currentTimeMillis() > lastBuildTime + 1000) {
				// The build tick covers every planet, not only the orbited one, and each non-empty
				// slot ages by one tick.
				for (int p = 0; p < Planet.lastPlanet; p++)
					for (int a = 0; a < 32; a++)
						if (Renribex.planets[p].stacks[a] > 0) {
							Renribex.planets[p].lastStacked[a]++;
							// After more than 30 ticks without change, the building grows one
							// level per tick until it equals the stack. Any landing or cut resets
							// lastStacked, which pauses growth for another 31 ticks.
							if (Renribex.planets[p].lastStacked[a] > 30
									&& Renribex.planets[p].stacks[a] > Renribex.planets[p].buildingHeight[a])
								Renribex.planets[p].buildingHeight[a]++;
							// cap the stack
							if (Renribex.planets[p].stacks[a] > 22) {
								// A stack over 22 blocks is cut back to 22 at the next build tick,
								// and three rubble particles appear at radius 300 on that slot.
								Renribex.planets[p].stacks[a] = 22;
								// Slot a on planet p faces the world angle (a + planet
								// angle)·11.25 degrees, the inverse of the slot lookup used for
								// debris.
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[p].x
												+ (float) (Math
														.cos(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300),
										Renribex.planets[p].y
												+ (float) (Math
														.sin(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300));
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[p].x
												+ (float) (Math
														.cos(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300),
										Renribex.planets[p].y
												+ (float) (Math
														.sin(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300));
								addParticle(
										Particle.RUBBLE,
										Renribex.planets[p].x
												+ (float) (Math
														.cos(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300),
										Renribex.planets[p].y
												+ (float) (Math
														.sin(((a + Renribex.planets[p].angle)
																* 11.25f)
																* Maths.radVald) * 300));
							}
						}
				// Set once the orbited planet changes, so that later slots in this tick neither
				// pay bonuses nor test travel against the new planet.
				boolean broken = false;
				for (int a = 0; a < 32; a++) {
					// Only stacks of more than three blocks count. Such a top lies at least 45 +
					// 4·12 = 93 from its planet's centre, outside the ±32 square used below, so a
					// stack can never register on its own planet.
					if (!broken && Renribex.planets[Renribex.orbitting].stacks[a] > 3) {

						// bonus points for buildings higher than 5
						if (Renribex.collectedRewards[Renribex.SPICE])
							if (Renribex.planets[Renribex.orbitting].buildingHeight[a] > 5) {
								// Paid only between 10 and 11 s after lastSpiceTime, since the
								// reset further down moves that time forward once 11 s have
								// passed; a build tick inside that window pays every qualifying
								// slot.
								if (System.currentTimeMillis() > lastSpiceTime + 10000) {
									// The bonus is 10 per level above 5, so a building of height 8
									// earns 30; its particle is placed at the stack top.
									addScore(
											(Renribex.planets[Renribex.orbitting].buildingHeight[a] - 5) * 10,
											Renribex.planets[Renribex.orbitting].x
													+ (float) (Math
															.cos(((a + Renribex.planets[Renribex.orbitting].angle)
																	* 11.25f)
																	* Maths.radVald) * (45 + Renribex.planets[Renribex.orbitting].stacks[a]
																	* 12)),
											Renribex.planets[Renribex.orbitting].y
													+ (float) (Math
															.sin(((a + Renribex.planets[Renribex.orbitting].angle)
																	* 11.25f)
																	* Maths.radVald) * (45 + Renribex.planets[Renribex.orbitting].stacks[a]
																	* 12)));
								}
							}
						// Travel is tested only while neither rotation key is held, so a stack
						// swept past a planet during rotation does not count.
						if (!leftKey && !rightKey) {
							// collision detect
							float testX = Renribex.planets[Renribex.orbitting].x
									+ (float) (Math
											.cos(((a + Renribex.planets[Renribex.orbitting].angle)
													* 11.25f)
													* Maths.radVald) * (45 + Renribex.planets[Renribex.orbitting].stacks[a]
													* 12));
							float testY = Renribex.planets[Renribex.orbitting].y
									+ (float) (Math
											.sin(((a + Renribex.planets[Renribex.orbitting].angle)
													* 11.25f)
													* Maths.radVald) * (45 + Renribex.planets[Renribex.orbitting].stacks[a]
													* 12));
							// A hit needs the point strictly inside a square 64 units wide around
							// a planet centre; the first matching planet in index order wins.
							for (int p = 0; p < Planet.lastPlanet; p++)
								if (testX > Renribex.planets[p].x - 32
										&& testX < Renribex.planets[p].x + 32
										&& testY > Renribex.planets[p].y - 32
										&& testY < Renribex.planets[p].y + 32) {
									Renribex.messageX = -512; // reset message every time
									Renribex.messageY = 0;
									Renribex.orbitting = p; // change orbitting
									// Each reward is granted once: a planet with reward -1 has
									// none, and a set flag blocks repeats on later visits. Reward
									// ids from GRABBER to SPICE by value give 150 points and the
									// reward sound; all others give 100 and the alien sound.
									if (Renribex.planets[Renribex.orbitting].reward > -1
											&& !Renribex.collectedRewards[Renribex.planets[Renribex.orbitting].reward]) {
										Renribex.collectedRewards[Renribex.planets[Renribex.orbitting].reward] = true;
										// get points for rewards, play reward
										// or alien sound
										if (Renribex.planets[Renribex.orbitting].reward >= Renribex.GRABBER
												&& Renribex.planets[Renribex.orbitting].reward <= Renribex.SPICE) {
											// gameplay upgrade
											addScore(
													150,
													Renribex.planets[Renribex.orbitting].x,
													Renribex.planets[Renribex.orbitting].y);
											sounds[SND_REWARD]
													.playAsSoundEffect(1, sndVol, false);
										} else {
											// ordinary reward
											addScore(
													100,
													Renribex.planets[Renribex.orbitting].x,
													Renribex.planets[Renribex.orbitting].y);
											sounds[SND_ALIEN]
													.playAsSoundEffect(1, sndVol, false);
										}
									}
									// Breaks out of the planet search only; the passage and ending
									// tests below still run for this same test point.
									broken = true;
									break;
								}
							// hidden passage once rewards 0 to 6 are collected
							if (testX > 598 && testX < 662 && testY > 1098
									&& testY < 1162) {
								// The passage square is centred on (630, 1130) with ±32. Entering
								// it with all seven colour rewards moves the player to the next
								// planet index, not to a planet found by position.
								if (Renribex.collectedRewards[Renribex.RED]
										&& Renribex.collectedRewards[Renribex.ORANGE]
										&& Renribex.collectedRewards[Renribex.YELLOW]
										&& Renribex.collectedRewards[Renribex.GREEN]
										&& Renribex.collectedRewards[Renribex.BLUE]
										&& Renribex.collectedRewards[Renribex.PINK]
										&& Renribex.collectedRewards[Renribex.PURPLE]) {
									Renribex.orbitting++; // change orbitting
								}
							}
							// ending?
							if (testX > -1282 && testX < -1218 && testY > -1232
									&& testY < -1168)
								Renribex.progState = Renribex.STATE_END;
						}
					}
				}
				// The ending square tested just above is centred on (-1250, -1200) with ±32, and
				// entering it switches to STATE_END. The tick timer resets only after all
				// build-tick work is done.
				lastBuildTime = System.currentTimeMillis();
			}

			// wormAngle advances one per step and is wrapped by Maths.wrapValue.
			Renribex.wormAngle = Maths.wrapValue(Renribex.wormAngle + 1);
			// Compaction closes each empty slot it finds by shifting later pieces down one place
			// and shrinking Debris.lastDebris. Because d still advances, a null that shifts into
			// position d is only found on a later pass.
			if (System.currentTimeMillis() > lastCleanupTime + 1000) {
				for (int d = 0; d < Debris.lastDebris; d++)
					if (Renribex.debris[d] == null) {
						// shift back
						for (int d2 = d; d2 < Debris.lastDebris - 1; d2++)
							Renribex.debris[d2] = Renribex.debris[d2 + 1];
						// After the shift, the old last entry also sits one place lower, so the
						// last slot is cleared before the count drops.
						Renribex.debris[Debris.lastDebris - 1] = null;
						Debris.lastDebris--; // remove last
					}
				lastCleanupTime = System.currentTimeMillis();
			}
			// Every 2 s the reward indicator picks a new target from -15 to 14.
			if (System.currentTimeMillis() > lastAlienLook + 2000) {
				Renribex.rewardAngleSeek = Maths.rnd.nextInt(30) - 15;
				lastAlienLook = System.currentTimeMillis();
			}
			// Starts a new spice cycle once 11 s have passed.
			if (System.currentTimeMillis() > lastSpiceTime + 11000)
				lastSpiceTime = System.currentTimeMillis();

			// Closes one 25th of the remaining gap per step, so the indicator swings smoothly
			// toward each new target.
			Renribex.rewardAngle += (Renribex.rewardAngleSeek - Renribex.rewardAngle) / 25f;
			for (int p = 0; p < Planet.lastPlanet; p++) {
				// Keeps the eased angle within 180 degrees of its target by shifting it a full
				// turn. Stepping from slot 0 to 31 makes the target 348.75; with actualAngle at 0
				// it jumps to 360 and eases down by 11.25, instead of turning 348.75 the long way.
				if (Renribex.planets[p].angle * 11.25f > Renribex.planets[p].actualAngle + 180)
					Renribex.planets[p].actualAngle += 360;
				if (Renribex.planets[p].angle * 11.25f < Renribex.planets[p].actualAngle - 180)
					Renribex.planets[p].actualAngle -= 360;
				// Closes one fifth of the gap on each step.
				Renribex.planets[p].actualAngle += (Renribex.planets[p].angle
						* 11.25f - Renribex.planets[p].actualAngle) / 5;
			}
			// Particles fade and move only during play. Alpha drops 0.02 per step, so a new
			// particle goes from 1 to 0 in 50 steps.
			for (int p = 0; p < Renribex.MAX_PARTICLE; p++)
				if (Renribex.pars[p] != null) {
					Renribex.pars[p].alpha -= 0.02f;
					Renribex.pars[p].x += Renribex.pars[p].vx;
					Renribex.pars[p].y += Renribex.pars[p].vy;
				}
			// The same figure-eight camera as in the menu, here centred on the orbited planet.
			Renribex.orbAngle = Maths.wrapValue(Renribex.orbAngle + 0.5f);
			Camera.x += (Renribex.planets[Renribex.orbitting].x
					+ Math.cos(Renribex.orbAngle * Maths.radVald)
					* Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.x) / 25;
			Camera.y += (Renribex.planets[Renribex.orbitting].y
					+ Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.y) / 25;
			break;
		// Pause menu: the same cursor and sound toggle as the main menu, but cursor 0 and escape
		// resume play without calling setupGame, which keeps the game state.
		case Renribex.STATE_MENUGAME:
			if (!keyLock) {
				// menu
				if (leftKey)
					Renribex.menuCursor--;
				if (rightKey)
					Renribex.menuCursor++;
				if (spaceKey)
					switch (Renribex.menuCursor) {
					case 1:
						Renribex.sound = !Renribex.sound;
						if (Renribex.sound) {
							soundVolume = 100;
							musVol = 0.25f;
							musics[Renribex.orbitting == 15 ? MUS1 : MUS0].playAsSoundEffect(1, musVol,
									false);
						} else {
							soundVolume = 0;
							musVol = 0;
							musics[Renribex.orbitting == 15 ? MUS1 : MUS0].stop();
						}
						break;
					case 2:
						Renribex.progState = Renribex.STATE_QUIT;
						break;
					default:
						Renribex.progState = Renribex.STATE_GAME;
						break;
					}
				if (Renribex.menuCursor < 0)
					Renribex.menuCursor = 0;
				if (Renribex.menuCursor > 2)
					Renribex.menuCursor = 2;
				if (escapeKey)
					Renribex.progState = Renribex.STATE_GAME;
			}
			Renribex.orbAngle = Maths.wrapValue(Renribex.orbAngle + 0.5f);
			Camera.x += (Renribex.planets[Renribex.orbitting].x
					+ Math.cos(Renribex.orbAngle * Maths.radVald)
					* Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.x) / 25;
			Camera.y += (Renribex.planets[Renribex.orbitting].y
					+ Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.y) / 25;
			break;
		// End screen: a fresh press of escape, space or return goes back to the main menu, while
		// the camera keeps circling the last planet.
		case Renribex.STATE_END:
			if (!keyLock)
				if (escapeKey || spaceKey)
					Renribex.progState = Renribex.STATE_MENU;
			Renribex.orbAngle = Maths.wrapValue(Renribex.orbAngle + 0.5f);
			Camera.x += (Renribex.planets[Renribex.orbitting].x
					+ Math.cos(Renribex.orbAngle * Maths.radVald)
					* Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.x) / 25;
			Camera.y += (Renribex.planets[Renribex.orbitting].y
					+ Math.sin(Renribex.orbAngle * Maths.radVald) * 32 - Camera.y) / 25;
			break;
		}
		// Stored after all state logic, so the next call sees which keys were already down. A key
		// held across a state change therefore cannot trigger the new state's action at once, so
		// the escape that opened the pause menu does not close it on the next step.
		keyLock = spaceKey || graveKey || escapeKey
				|| leftKey || rightKey;
	}

	/**
	 * Builds a new game. It resets message positions, reward flags, planets, debris and score,
	 * then lists each planet with its position, further numeric values, a type and a reward id (-1
	 * for none). The player starts on the first entry.
	 */
	public void setupGame() {
		Renribex.messageX = -512;
		Renribex.messageSeekX = -512;
		Renribex.messageY = 0;
		Renribex.messageSeekY = 0;
		// Eleven flags indexed by reward id; a new array starts all false, so every reward can be
		// earned again.
		Renribex.collectedRewards = new boolean[11];
		Renribex.planets = new Planet[MAX_PLANET];
		// The counter is reset before the entries below, each of which is stored at
		// Planet.lastPlanet; their order decides which planet the spawn rules and music check
		// treat by number.
		Planet.lastPlanet = 0;
		Renribex.debris = new Debris[Debris.MAX_DEBRIS];
		// A fresh debris array and count, so nothing from a previous game keeps falling.
		Debris.lastDebris = 0;
		Renribex.score = 0;
		// planets
		Renribex.planets[Planet.lastPlanet] = new Planet(0, 0, 1 / 3f, 1, 1,
				0, Renribex.NONE, -1);
		Renribex.planets[Planet.lastPlanet] = new Planet(150, -150,
				1f / 3f, 1f, 0.2f, 0, Renribex.RING,
				Renribex.GREEN);
		Renribex.planets[Planet.lastPlanet] = new Planet(350, -350,
				1f / 3f, 0.2f, 0.2f, 1, Renribex.RING,
				Renribex.BLUE);
		Renribex.planets[Planet.lastPlanet] = new Planet(200, -500,
				1f / 3f, 0.8f, 0.2f, 1, Renribex.NONE,
				Renribex.GRABBER);
		Renribex.planets[Planet.lastPlanet] = new Planet(550, -200,
				1 / 3f, 1, 0, 0, Renribex.CRACK,
				Renribex.YELLOW);
		Renribex.planets[Planet.lastPlanet] = new Planet(650, 0, 1 / 3f,
				0, 1, 0, Renribex.RING, -1);
		Renribex.planets[Planet.lastPlanet] = new Planet(800, 50, 1 / 3f,
				1, 0, 1, Renribex.NONE, Renribex.REINFORCED);
		Renribex.planets[Planet.lastPlanet] = new Planet(450, 200,
				1 / 3f, 0.1f, 0.2f, 0.2f, Renribex.RINGSIDE,
				Renribex.RED);
		Renribex.planets[Planet.lastPlanet] = new Planet(350, 350,
				1 / 3f, 0.1f, 1, 0.5f, Renribex.NONE,
				Renribex.PINK);
		Renribex.planets[Planet.lastPlanet] = new Planet(150, 450,
				1 / 3f, 1, 0, 0.5f, Renribex.CRACK,
				-1);
		Renribex.planets[Planet.lastPlanet] = new Planet(-50, 500, 1 / 3f,
				1, 0.5f, 0, Renribex.NONE,
				-1);
		Renribex.planets[Planet.lastPlanet] = new Planet(-200, 600,
				1 / 3f, 0.1f, 1, 0.5f, Renribex.CRACK,
				Renribex.BUNKERS);
		Renribex.planets[Planet.lastPlanet] = new Planet(200, 700,
				1 / 3f, 0.1f, 0, 0, Renribex.NONE,
				Renribex.ORANGE);
		Renribex.planets[Planet.lastPlanet] = new Planet(20, 950, 1 / 3f,
				1, 1, 1, Renribex.NONE, Renribex.SPICE);
		Renribex.planets[Planet.lastPlanet] = new Planet(380, 950,
				1 / 3f, 0.05f, 0.05f, 0.05f, Renribex.CRACK,
				Renribex.PURPLE);
		// The sixteenth entry, far from the rest at (-1000, -1000), with no reward.
		Renribex.planets[Planet.lastPlanet] = new Planet(-1000, -1000,
				1 / 3f, 0.5f, 0.75f, 0, Renribex.NONE,
				-1);
		// The player starts on index 0.
		Renribex.orbitting = 0;
	}

	/**
	 * Adds a positive amount and shows it as a rising score particle at (x, y); an amount of zero
	 * or less changes nothing and adds no particle.
	 */
	public void addScore(int amount, float x, float y) {
		if (amount > 0) {
			Renribex.score += amount;
			// amount is written into the particle at lastPar before addParticle fills the same
			// slot and advances lastPar; written after the call, it would land on the next slot.
			Renribex.pars[Particle.lastPar].amount = amount;
			addParticle(Particle.SCOREUP, x, y);
		}
	}

	/**
	 * The mirror of addScore: it subtracts and shows a sinking particle, and applies no floor, so
	 * the score can go below zero.
	 */
	public void takeScore(int amount, float x, float y) {
		if (amount > 0) {
			Renribex.score -= amount;
			Renribex.pars[Particle.lastPar].amount = amount;
			addParticle(Particle.SCOREDOWN, x, y);
		}
	}

	/**
	 * Writes into a ring of 128 particles at lastPar and then moves on, so the 129th particle
	 * overwrites the oldest one. Rubble and sparks drift at random by -1..1, score amounts float up or
	 * sink, and all other types stay still.
	 */
	public void addParticle(int type, float x, float y) {
		// Fields are overwritten in place, since the constructor fills every slot of the pool with
		// a Particle.
		Renribex.pars[Particle.lastPar].x = x;
		Renribex.pars[Particle.lastPar].y = y;
		Renribex.pars[Particle.lastPar].type = type;
		Renribex.pars[Particle.lastPar].alpha = 1;
		// Every type sets both velocities, so a recycled slot never keeps the previous particle's
		// drift.
		switch (type) {
		case Particle.RUBBLE:
		case Particle.SPARK:
			Renribex.pars[Particle.lastPar].vx = Maths.rnd
					.nextInt(3) - 1;
			Renribex.pars[Particle.lastPar].vy = Maths.rnd
					.nextInt(3) - 1;
			break;
		case Particle.SCOREUP:
			Renribex.pars[Particle.lastPar].vx = 0;
			Renribex.pars[Particle.lastPar].vy = -3;
			break;
		case Particle.SCOREDOWN:
			Renribex.pars[Particle.lastPar].vx = 0;
			Renribex.pars[Particle.lastPar].vy = 3;
			break;
		default:
			Renribex.pars[Particle.lastPar].vx = Renribex.pars[Particle.lastPar].vy = 0;
			break;
		}
		Particle.lastPar++;
		if (Particle.lastPar >= Renribex.MAX_PARTICLE)
			Particle.lastPar = 0;
	}

	/**
	 * Brings a slot index back into 0 to 31 with one correction, so it is correct only for inputs
	 * from -32 to 63: wrap32(-1) is 31 and wrap32(33) is 1.
	 */
	public int wrap32(int ang) { // wraps angles
		if (ang < 0)
			ang += 32;
		else if (ang > 31)
			ang -= 32;
		return ang;
	}
}
