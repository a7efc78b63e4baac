/*
 * Holds the [CallTable] section of the gatekeeper configuration. addString sets one of three
 * fields from a key=value line, and toString writes them back under the header without a trailing
 * newline.
 */
package melrono;

import java.io.Serializable;

public class CallTableDTO implements Serializable {
    public static final String CALL_TABLE = "[CallTable]";
    public static final String DEFAULT_CALL_DURATION_LIMIT = "DefaultCallDurationLimit";
    public static final String ACCT_UPDATE_INTERVAL = "AcctUpdateInterval";
    public static final String SINGLE_FAILOVER_CDR = "SingleFailoverCDR";

    public long m_defaultCallDurationLimit = 4200;
    public long m_accountingUpdateInterval = 60;
    public String m_single_failover_cdr = "FALSE";


    public String toString() {
        return CALL_TABLE + "\n" +
            DEFAULT_CALL_DURATION_LIMIT + "=" + m_defaultCallDurationLimit + "\n" +
            ACCT_UPDATE_INTERVAL + "=" + m_accountingUpdateInterval + "\n" +
            SINGLE_FAILOVER_CDR + "=" + m_single_failover_cdr;
    }

    public void addString(String str) {
        // Keys are matched by prefix, and the value is whatever follows the first '=', so
        // "AcctUpdateInterval=30" sets 30. Unknown keys are ignored, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (str.startsWith(DEFAULT_CALL_DURATION_LIMIT)) {
            m_defaultCallDurationLimit = Long.parseLong(str.substring(str.indexOf('=') + 1));
        } else if (str.startsWith(ACCT_UPDATE_INTERVAL)) {
            m_accountingUpdateInterval = Long.parseLong(str.substring(str.indexOf('=') + 1));
        } else if (str.startsWith(SINGLE_FAILOVER_CDR)) {
            m_single_failover_cdr = str.substring(str.indexOf('=') + 1);
        }
    }
}
