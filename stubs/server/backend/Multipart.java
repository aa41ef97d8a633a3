/* Part of the backend stand-in (see Backend): reads a multipart/form-data body into fields and files. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void parse(byte[] body, String contentType, JSONObject fields, Map<String, byte[]> files) {
        // Takes all text after boundary= as the boundary; under RFC 2046, a parameter after a
        // semicolon would not be part of it.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher m = NAME.matcher(head);
            if (!m.find()) continue;
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), Arrays.copyOf(bytes, bytes.length));
            } else if (!m.group(1).isEmpty()) {
                fields.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
