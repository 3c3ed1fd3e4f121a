package standin.license;

/**
 * Stand-in for the licence server of the full product. It grants nothing: every request is
 * refused, with the reason as its answer.
 */
public class LicenseServer {

    public static String request(String product) {
        return "No licence for " + product + ": this build has no licence server.";
    }
}
