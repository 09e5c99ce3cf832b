package com.creativadev.games.mrtoc;

/**
 * What the game asks of the platform that hosts it.
 */
public interface IHandler {

	public void sendMessage(int what);

	public void sendEvent(String name);

	public void trackScreen(String name);
}
