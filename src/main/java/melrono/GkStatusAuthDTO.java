/*
 * Holds the [GkStatus::Auth] section. Four known keys set fields, and every other line is kept
 * verbatim in m_user_password, which toString appends after the fixed keys in input order.
 */
package melrono;

import java.io.Serializable;
import java.util.ArrayList;

public class GkStatusAuthDTO implements Serializable {
    public static final String GK_STATUS_AUTH = "[GkStatus::Auth]";
    public static final String RULE = "rule";
    public static final String KEY_FILLED = "KeyFilled";
    public static final String DELAY_REJECT = "DelayReject";
    public static final String DEFAULT = "default";

    String m_rule = "password";
    String m_keyFilled = "939939";
    int m_delayReject = 5;
    String m_default = "forbid";
    /**
     * Unrecognised lines, such as user entries, are stored untouched so they survive a
     * read-and-write round trip.
     */
    ArrayList m_user_password = new ArrayList();

    public String toString() {
        String result = GK_STATUS_AUTH + "\n" +
            RULE + "=" + m_rule + "\n" +
            KEY_FILLED + "=" + m_keyFilled + "\n" +
            DELAY_REJECT + "=" + m_delayReject + "\n" +
            DEFAULT + "=" + m_default + "\n";

        for (int i=0; i<m_user_password.size(); i++) {
            result += (m_user_password.get(i) + "\n");
        }
        return result;
    }

    public void addString(String str) {
        // Keys are matched by case-sensitive prefix in this order, so any line beginning with
        // "default", not only "default=", sets m_default. Lines starting with ';' are dropped.
        if (str.startsWith(RULE)) {
            m_rule = str.substring(str.indexOf('=') + 1);
        } else if (str.startsWith(KEY_FILLED)) {
            m_keyFilled = str.substring(str.indexOf('=') + 1);
        } else if (str.startsWith(DELAY_REJECT)) {
            m_delayReject = Integer.parseInt(str.substring(str.indexOf('=') +
                1));
        } else if (str.startsWith(DEFAULT)) {
            m_default = str.substring(str.indexOf('=') + 1);
        } else if (str.startsWith(";")){
            ;
        } else {
            m_user_password.add(str);
    }
    }

}
