// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world.storage;

public class EntityStore {
    private int gameHour = 12;
    public int getGameHour() { return gameHour; }
    public void setGameHour(int gameHour) { this.gameHour = gameHour; }
}
