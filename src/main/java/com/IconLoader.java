package com;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.newdawn.slick.opengl.PNGImageData;
import org.newdawn.slick.util.ResourceLoader;

public class IconLoader {
	
	/**
	 * Decodes one PNG from the classpath into the RGBA pixel rows, top row first, that
	 * Display.setIcon takes.
	 */
	public static ByteBuffer[] load(String file) throws IOException {
		// Not flipped, so rows stay top first; alpha is forced on, so every pixel takes four
		// bytes.
		return new ByteBuffer[] { new PNGImageData().loadImage(ResourceLoader.getResourceAsStream(file), false, true, null) };
	}
}
