/*
 * An immutable player record: all three fields are final and set only by the constructor, and the
 * account and pay adapters take it as it is.
 */
package com.drateno.sdk.adapter.entity;

/**
 * The game's player, as the channel reports and bills it.
 */
public class User {
    private final String playerId;
    private final int level;
    private final String nickName;

    public User(String playerId, int level, String nickName) {
        this.playerId = playerId;
        this.level = level;
        this.nickName = nickName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }
}
