package DorbeNix;

/**
 * Compressor for data and its end marker.
 */
class Compressor {
    // Marker that ends flushed compressed data.
    private static final byte[] marker = {0, 0, (byte)0xff, (byte)0xff};

    /**
     * Constructor.
     */
    public Compressor() {
        output = new ByteSink();
        deflater = new CompressingStream(output);
    }

    private ByteSink output = null;

    private CompressingStream deflater = null;

    /**
     * Compress the specified data. If isEof is set, the compression is finished.
     *
     * @return  The compressed data.
     */
    public byte[] compress(byte[] data, int start, int len, boolean isEof) {
        try {
            // The same stream is kept across calls, so each chunk continues the earlier
            // compression state instead of starting over.
            deflater.write(data, start, len);

            // If EOF, finish the compression from the deflater.
            if (isEof) {
                // Closing finishes the stream, so no further compress call can be made on this
                // instance after isEof is passed.
                deflater.close();
            }
            // Not EOF, so prepare the output stream for whatever the deflater has output.
            else {
                // Flushing pushes out everything written so far, and this flushed block ends with
                // the marker bytes.
                deflater.flush();
            }

            // takeBytes returns only the output produced since the previous call, so each call
            // yields just its own segment.
            return output.takeBytes();
        }
        catch (Exception ex) {
            throw new ConnectorException(0, "Failed to compress the data: " + Errors.describe(ex));
        }
    }

    /**
     * Toggle the specified data's marker. If it already has it, removes it. If it doesn't have it,
     * a single zero byte is appended.
     *
     * @return  The data with the marker toggled.
     */
    public static byte[] toggleMarker(byte[] data) {
        // Sanity check.
        if (data == null || data.length == 0) {
            // Null and empty input are returned unchanged, not copied.
            return data;
        }

        // Remove marker if already present.
        if (ByteArrayUtil.endsWith(data, marker)) {
            // The four marker bytes are stripped; for example a 10-byte array ending in the marker
            // comes back as its first 6 bytes.
            return ByteArrayUtil.subArray(data, 0, data.length - 4);
        }

        // No marker, so append a zero byte.
        byte[] toggled = new byte[data.length + 1];

        System.arraycopy(data, 0, toggled, 0, data.length);

        // The appended zero byte is the single byte this method adds when no marker is present;
        // the result is one byte longer.
        toggled[data.length] = 0;

        return toggled;
    }

    /**
     *  Add the marker if not already present.
     */
    public static byte[] addMarker(byte[] data) {
        // Sanity check.
        if (data == null || ByteArrayUtil.endsWith(data, marker)) {
            // Null input, or data that already ends in the marker, is returned as the same array,
            // so the marker is never doubled.
            return data;
        }

        byte[] marked = new byte[data.length + 4];

        System.arraycopy(data, 0, marked, 0, data.length);

        System.arraycopy(marker, 0, marked, data.length, 4);

        return marked;
    }
}
