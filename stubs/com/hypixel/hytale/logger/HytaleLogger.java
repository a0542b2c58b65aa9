// Stands in for the game server's HytaleLogger.
package com.hypixel.hytale.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public record HytaleLogger(Logger logger, Level level, Throwable cause) {
    public static HytaleLogger forEnclosingClass() {
        return new HytaleLogger(Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName()), Level.INFO, null);
    }

    public HytaleLogger atInfo() { return new HytaleLogger(logger, Level.INFO, null); }

    public HytaleLogger atWarning() { return new HytaleLogger(logger, Level.WARNING, null); }

    public HytaleLogger withCause(Throwable cause) { return new HytaleLogger(logger, level, cause); }

    public void log(String message, Object... args) { logger.logp(level, logger.getName(), null, String.format(message, args), cause); }
}
