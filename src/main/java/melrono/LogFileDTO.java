/*
 * Holds the [LogFile] section's rotation interval and rotation time, read from key=value lines by
 * addString and written back by toString.
 */
package melrono;

import java.io.Serializable;

public class LogFileDTO implements Serializable {
    public static final String LOG_FILE = "[LogFile]";
    public static final String ROTATE = "Rotate";
    public static final String ROTATE_TIME = "RotateTime";

    public LogFileDTO() {

    }

    public String m_rotateInterval = "Hourly";
    public String m_rotateTime = "00";

    public String toString() {
        return LOG_FILE + "\n" +
            ROTATE + "=" + m_rotateInterval + "\n" +
            ROTATE_TIME+ "=" + m_rotateTime + "\n";
    }

    public void addString(String str) {
        // RotateTime must be tested before Rotate because it also starts with "Rotate". If the
        // order were swapped, a RotateTime line would overwrite m_rotateInterval.
        if (str.startsWith(ROTATE_TIME)) {
            m_rotateTime = str.substring(str.indexOf("=") + 1);
        } else if (str.startsWith(ROTATE)) {
            m_rotateInterval = str.substring(str.indexOf("=") + 1);
        }
    }
}
