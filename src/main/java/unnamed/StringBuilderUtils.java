package unnamed;

public final class StringBuilderUtils {
    public static int totalLength(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    public static String appendAllToString(StringBuilder sb, String a, String b, String c) {
        appendAll(sb, a, b, c);
        return sb.toString();
    }
}
