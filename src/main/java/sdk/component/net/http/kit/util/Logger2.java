/*
 * Logging behind one shared instance that holds a level and a printer. Messages print only when
 * the stored level is at or before theirs in DEBUG, INFO, ERROR, OFF order. The level starts at
 * OFF, so nothing prints until setLevel lowers it.
 */
package sdk.component.net.http.kit.util;

public class Logger2 {
   public LogLevel level;
   public Printer printer;

   public Logger2() {
      this.level = LogLevel.OFF;
      this.printer = new LogcatPrinter();
   }

   public static void setLevel(LogLevel level) {
      synchronized(Logger2.class) {
         LoggerHolder.getInstance().level = level;
      }
   }

   public static void debug(String tag, String message) {
      // compareTo follows declaration order: with the level at ERROR, debug output is dropped but
      // error output prints.
      if (LoggerHolder.getInstance().level.compareTo(LogLevel.DEBUG) <= 0) {
         LoggerHolder.getInstance().printer.print(tag, message);
      }

   }

   /** Prints at ERROR level or below; the message is a format with its arguments. */
   public static void error(String format, Object... args) {
      if (LoggerHolder.getInstance().level.compareTo(LogLevel.ERROR) <= 0) {
         // The tag is fixed, and the string is formatted only after the level check passes.
         LoggerHolder.getInstance().printer.print("VNetLog", String.format(format, args));
      }
   }

   public static class LoggerHolder {
      public static final Logger2 INSTANCE = new Logger2();

      public static Logger2 getInstance() {
         return INSTANCE;
      }
   }

   public interface Printer {
      void print(String tag, String message);
   }

   public static enum LogLevel {
      DEBUG,
      INFO,
      ERROR,
      OFF;
   }
}
