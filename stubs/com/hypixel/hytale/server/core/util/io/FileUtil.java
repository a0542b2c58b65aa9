// Stands in for the game server's FileUtil; copying hands on to commons-io.
package com.hypixel.hytale.server.core.util.io;

import org.apache.commons.io.FileUtils;

import java.io.IOException;
import java.nio.file.Path;

public final class FileUtil {
    public static void copyDirectory(Path source, Path target) throws IOException { FileUtils.copyDirectory(source.toFile(), target.toFile()); }
}
