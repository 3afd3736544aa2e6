// Stand-in for the device's microphone and the speech recogniser of the chat's dictation (there is neither on this
// machine): a recording is silence, written as an AMR-NB file of NO_DATA frames (20 ms each) as long as the recording
// lasted, at volume 0; the recogniser hears no words in it.
package standin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class Microphone {

    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /** AMR-NB's NO_DATA frame (FT=15) */
    private static final byte AMR_NO_DATA_FRAME = 0x7C;
    private static final int FRAMES_PER_SECOND = 50;

    private Microphone() {
    }

    public static void start(String path) throws IOException {
        write(path, false, AMR_HEADER);
    }

    /** Ends a recording that lasted the given time; a deleted file (a cancelled recording) stays deleted. */
    public static void stop(String path, long millis) {
        // Unlike a real recording, this is silence only: 1 s gives 50 NO_DATA frames, and under 20
        // ms gives none.
        byte[] silence = new byte[(int) (millis * FRAMES_PER_SECOND / 1000)];
        Arrays.fill(silence, AMR_NO_DATA_FRAME);
        try {
            write(path, true, silence);
        } catch (IOException ignored) {
            // the file was deleted
        }
    }

    public static int getVolumeLevel() {
        return 0;
    }

    /** The words the recogniser hears in a recording. */
    public static String recognize(String path) {
        return "";
    }

    private static void write(String path, boolean append, byte[] bytes) throws IOException {
        OutputStream out = new FileOutputStream(path, append);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
