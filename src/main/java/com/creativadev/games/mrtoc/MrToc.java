package com.creativadev.games.mrtoc;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The game, with the members its launcher uses.
 */
public class MrToc extends ApplicationAdapter {

	public static boolean debugMode, disableEnemy, adsReceived;

	public final IHandler handler;

	public boolean gameOver;

	public MrToc(IHandler handler) {
		this.handler = handler;
	}

	/** Puts the player back into play. */
	public void revive() {
		gameOver = false;
	}

	/** Ends the run. */
	public void canNotRevive() {
		gameOver = true;
	}
}
