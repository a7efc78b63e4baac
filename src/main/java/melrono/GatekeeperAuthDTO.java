/*
 * Holds the [Gatekeeper::Auth] section: a single RadAliasAuth value that addString replaces with
 * the text after the first '=' of a matching line and toString writes back.
 */
package melrono;

import java.io.Serializable;

public class GatekeeperAuthDTO implements Serializable {
    public static final String GATEKEEPER_AUTH = "[Gatekeeper::Auth]";
    public static final String RAD_ALIAS_AUTH = "RadAliasAuth";

    public String m_radAliasAuth = "required;ARQ,SetupUnreg";

    public String toString() {
        return GATEKEEPER_AUTH + "\n" + RAD_ALIAS_AUTH + "=" + m_radAliasAuth +
            "\n";
    }

    public void addString(String str) {
        if (str.startsWith(RAD_ALIAS_AUTH)) {
            m_radAliasAuth = str.substring(str.indexOf('=') + 1);
        }
    }
}
