// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.util;

import com.google.gson.Gson;

import java.io.*;
import java.nio.file.*;

public record Config<T>(Path file, Class<T> type) {
    public T get() {
        try {
            return new Gson().fromJson(Files.exists(file) ? Files.readString(file) : "{}", type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
