/*
 * Indents JSON and XML text by two spaces, using org.json for JSON and the default JAXP identity
 * transformer for XML.
 */
package app.desty.sdk.logcat;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Pretty-prints JSON and XML payloads for the log; input that does not parse is returned as it is. */
final class LogFormatter {

    private LogFormatter() {
    }

    static String formatJson(String json) {
        try {
            String trimmed = json.trim();
            // The first non-blank character picks the parser. Text that starts with neither
            // bracket, or fails to parse, is returned as the original untrimmed string.
            if (trimmed.startsWith("{")) return new JSONObject(trimmed).toString(2);
            if (trimmed.startsWith("[")) return new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
        }
        return json;
    }

    static String formatXml(String xml) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the indent width to 2 through the Xalan-style output property, alongside
            // OutputKeys.INDENT, which only switches indentation on.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter out = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            return xml;
        }
    }
}
