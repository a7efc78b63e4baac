package melrono;

import java.util.ArrayList;

public class RasSrvRewriteE164DTO implements java.io.Serializable {
	public static final String RASSRV_REWRITE_E164 = "[RasSrv::RewriteE164]";
	public ArrayList m_dtoList;
	public ArrayList dtoList;

	public RasSrvRewriteE164DTO() {
		ID = 1;
		m_dtoList = new ArrayList();
		dtoList = new ArrayList();
	}
	
	public String toString() {
		String result = "[RasSrv::RewriteE164]\n";
		
		for(int i = 0; i < m_dtoList.size(); i++) {
			// The stored raw lines have no newline, so one is added here.
			result += m_dtoList.get(i) + "\n";
		}
		
		return result;
	}
	
	/**
	 * Every line that contains '=' is parsed into dtoList, and other lines are skipped. Only those
	 * that do not start with ';' are kept verbatim in m_dtoList, which is all that toString writes.
	 */
	public void addString(String line) {
		if(line.indexOf('=') < 0) return;
		DTO dto = new DTO();
		
		dto.m_originalPrefix = line.substring(0, line.indexOf("="));
		dto.m_replacementPrefix = line.substring(line.indexOf("=") + 1, line.length());
		
		dtoList.add(dto);
		
		
		if(!line.startsWith(";") && line.indexOf('=') >= 0) {
			m_dtoList.add(line);
		}
	}
	
	static long ID;
	
	public class DTO implements java.io.Serializable {
		/**
		 * The counter is static and shared by all instances, and each constructor resets it to 1.
		 */
		public long id = ID++;
		
		public String m_originalPrefix;
		public String m_replacementPrefix;
		
		public String toString() {
			return m_originalPrefix + "=" + m_replacementPrefix + "\n";
		}
	}
}
