/*
 * Loads a fixed set of PNG images from res/img/ into public static Texture fields, which other
 * code reads directly after init. init must run once with a current OpenGL context, since loading
 * creates GL textures. Every load goes through loadTex, which picks the filter and clamps texture
 * coordinates at the edges. A failed load prints to standard error and leaves that field null
 * without stopping the remaining loads.
 */
package com;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Textures {
	/**
	 * Prefix joined to each file name; it is read on every load, so changing it before init
	 * redirects all of them.
	 */
	public static String dir = "res/img/";
	public static Texture planet;
	public static Texture shade;
	public static Texture font;
	public static Texture star0;
	public static Texture star1;
	public static Texture star2;
	public static Texture star3;
	public static Texture star4;
	public static Texture star5;
	public static Texture fade;
	public static Texture backRing;
	public static Texture frontRing;
	public static Texture crack;
	public static Texture atmos;
	public static Texture debris;
	public static Texture debris2;
	public static Texture building;
	public static Texture building2;
	public static Texture building3;
	public static Texture building4;
	public static Texture flag;
	public static Texture spark;
	public static Texture explode;
	public static Texture rubble;
	public static Texture alien;
	public static Texture eyes;
	public static Texture magma;
	public static Texture fire;
	public static Texture grabber;
	public static Texture spice;
	public static Texture belt;
	public static Texture wormhole;
	public static Texture boxes;
	public static Texture boxes2;
	public static Texture box;
	public static Texture title;
	public static Texture controls;
	public static Texture boss;
	public static Texture laser;
	public static Texture tree;

	
	/**
	 * Fields are assigned one after another with no checks; a missing file yields null for that
	 * field only.
	 */
	public static void init() {
		planet = loadTex("planet.png");
		shade = loadTex("shade.png");
		font = loadTex("font.png");
		star0 = loadTex("star0.png");
		star1 = loadTex("star1.png");
		star2 = loadTex("star2.png");
		star3 = loadTex("star3.png");
		star4 = loadTex("star4.png");
		star5 = loadTex("star5.png");
		fade = loadTex("fade.png");
		backRing = loadTex("backring.png");
		frontRing = loadTex("frontring.png");
		crack = loadTex("crack.png");
		atmos = loadTex("atmos.png");
		debris = loadTex("debris.png");
		debris2 = loadTex("debris2.png");
		building = loadTex("building.png");
		building2 = loadTex("building2.png");
		building3 = loadTex("building3.png");
		building4 = loadTex("building4.png");
		flag = loadTex("flag.png");
		spark = loadTex("spark.png");
		explode = loadTex("explode.png");
		rubble = loadTex("rubble.png");
		alien = loadTex("alien.png");
		eyes = loadTex("eyes.png");
		magma = loadTex("magma.png");
		fire = loadTex("fire.png");
		grabber = loadTex("grabber.png");
		spice = loadTex("spice.png");
		belt = loadTex("belt.png");
		wormhole = loadTex("wormhole.png");
		boxes = loadTex("boxes.png");
		boxes2 = loadTex("boxes2.png");
		box = loadTex("box.png");
		title = loadTex("title.png");
		controls = loadTex("controls.png");
		boss = loadTex("boss.png");
		laser = loadTex("laser.png");
		tree = loadTex("tree.png");

	}
	
	public static Texture loadTex(String file) {
		// Defaults to linear filtering; pass false for nearest sampling, which keeps hard pixel
		// edges when scaled.
		return loadTex(file, true);
	}

	//Load the texture and perform texture options
	public static Texture loadTex(String file, boolean filter)
	{
		//Load to tex
		try
		{
			Texture texture;
			if (filter)
				texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(dir+file), GL11.GL_LINEAR);
			else
				texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(dir+file), GL11.GL_NEAREST);
			
			//Texture options
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
	        // These wrap settings act on whichever texture is bound to GL_TEXTURE_2D at this
	        // point; clamping keeps edge samples from pulling in texels from the opposite edge.
	        GL11.glTexParameteri(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
			
			return texture;
		}
		catch (Exception e)
		{
			// Any exception, including a missing resource, is reported here and becomes a null
			// return, so callers receive null instead of an error.
			System.err.println("Failed to load texture");
			System.err.println(e);
			return null;
		}

	}
}
