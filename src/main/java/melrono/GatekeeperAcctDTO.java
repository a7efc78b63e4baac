/*
 * Holds the [Gatekeeper::Acct] section: a single RadAcct value that addString replaces with the
 * text after the first '=' and toString writes back under its header.
 */
package melrono;

import java.io.Serializable;

public class GatekeeperAcctDTO implements Serializable {

    public static final String GATEKEEPER_ACCT = "[Gatekeeper::Acct]";
    public static final String RAD_ACCT = "RadAcct";

    public String m_radAcct = "sufficient;start,update,stop";

    public String toString() {
        return GATEKEEPER_ACCT + "\n" +
            RAD_ACCT + "=" + m_radAcct + "\n";
    }

    public void addString(String str) {
        if (str.startsWith(RAD_ACCT)) {
            m_radAcct = str.substring(str.indexOf('=') + 1);
        }
    }
}
