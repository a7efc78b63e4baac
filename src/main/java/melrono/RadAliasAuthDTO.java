/*
 * Holds the same server-plus-flag record as the [RadAcct] section, but under its own header.
 * toString emits the section, and addString parses it line by line, setting only the fields a line
 * names.
 */
package melrono;

public class RadAliasAuthDTO implements java.io.Serializable {
	public static final String RAD_ALIAS_AUTH = "[RadAliasAuth]";
	public static final String SERVERS = "Servers";
	public static final String USE_DIALED_NUMBER = "UseDialedNumber";
	public String m_radiusServerIP;
	public int m_authPort;
	public int m_accountingPort;
	public String m_sharedSecret;
	public int m_useDialedNumber = 1;
	
	public RadAliasAuthDTO() {
		m_authPort = 1812;
		m_accountingPort = 1813;
		m_sharedSecret = "1234";
	}
	
	public String toString() {
		String result = new String();
		
		result += RAD_ALIAS_AUTH + "\n";
		result += SERVERS + "=" + m_radiusServerIP + ":";
		result += m_authPort + ":" + m_accountingPort + ":" + m_sharedSecret + "\n";
		
		result += USE_DIALED_NUMBER + "=" + m_useDialedNumber + "\n";
		
		return result;
	}
	
	/**
	 * A Servers line is split after its first '=' on ':' into host, auth port, accounting port and
	 * secret, as in "h:1812:1813:s". A missing part throws, and a line matching neither key
	 * changes nothing.
	 */
	public void addString(String line) {
		if(line.startsWith(SERVERS)) {
			String serverstr = line.substring(line.indexOf("=") + 1);
			String[] split = serverstr.split(":");
			m_radiusServerIP = split[0];
			m_authPort = Integer.parseInt(split[1]);
			m_accountingPort = Integer.parseInt(split[2]);
			m_sharedSecret = split[3];
		} else if(line.startsWith(USE_DIALED_NUMBER)) {
			m_useDialedNumber = Integer.parseInt(line.substring(line.indexOf('=') + 1));
		}
	}
}
