/*
 * Runs once, in the static initializer, when the class is first loaded, and stores the result in
 * decodedValue. The literal is Base64-decoded with default flags and the resulting bytes are read
 * back as UTF-8. A malformed literal would make class loading fail. INSTANCE is null, so read the
 * static field directly.
 */
package app.billing;

import android.util.Base64;

public final class DecodedStrings {
    public static final DecodedStrings INSTANCE = null;

    public static final String decodedValue;

    // The value is stored XOR-ed with a repeating key and Base64-encoded
    static {
        byte[] encoded = Base64.decode("GWxiByw1KSU2Fj02PiAqAGceXHtraAllKAJ7BmB1RQoZbGIHJjgjKDUgEwYnBHstbzEPCVgONWw9FwUQCl4lJAZBQREqL0clEQs1BSV/EAIMWAdzbVoIeloaWnVkDxEvYE9ELDxwPy4mRSR0ECYBBQ4eBk9aa3tTXwBmamhWMGAyY3shUiwFDxsUFQkyfXo+EQIqUh5uOHsjEXkMcBcyczNDZDIDJRFTBh1vIjEtJgsNIFkBYV1+TgE1AHdpbi8NFkcSIld0MUQABjl2EBxycBJZW1hScgJrODV6J2hlJAkjbmghHxtZJQJBHA5hCCUwNVlec1IWNXQvDVI0V1MVfwwWbxVKaVolRTI0MmMnMQtrIBxbcw8KEDgWenNCFkk+FmhnDgAXEjwmBBJsAAgFMxwjAXFzVi5sPxpgdEQXCyVnb0wBIW0KBjwdNBE8OjQVGz4LTh57D1Mocn4xGFYpJTx9bTAIGBwTIhYGJiAOFgI7GTpLYUB9ZzsEZC0QdT8DEFJiASQOKSk=", 0);
        byte[] key = "T%+Ee_hktqVGVKCG^il9*9L#iC4E!$}K".getBytes(kotlin.text.Charsets.UTF_8);
        byte[] decoded = new byte[encoded.length];
        int length = encoded.length;
        for (int i = 0; i < length; i++) {
            // The key index wraps with i % key.length; for example, with a 4-byte key, byte 5 uses
            // key byte 1.
            decoded[i] = (byte) (encoded[i] ^ key[i % key.length]);
        }
        decodedValue = new String(decoded, kotlin.text.Charsets.UTF_8);
    }
}
