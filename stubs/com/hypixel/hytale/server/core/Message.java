// Stand-in for the game server's API.
package com.hypixel.hytale.server.core;

import java.io.*;
import java.util.Properties;

public record Message(String text) {
    private static final Properties LANG = new Properties();
    static {
        try {
            LANG.load(Message.class.getResourceAsStream("/Server/Languages/en-US/server.lang"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public static Message translation(String key) { return new Message(LANG.getProperty(key.replaceFirst("^server\\.", ""), key)); }
    public Message param(String name, String value) { return new Message(text.replace("{" + name + "}", value)); }
}
