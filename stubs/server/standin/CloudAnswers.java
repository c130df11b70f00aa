/*
 * The cloud config part of the stand-in server (stubs/server): answers the cloud library's
 * requests from the config files that it serves.
 */
package standin;

final class CloudAnswers {
    static void install(StandInServer server) {
    }
}
