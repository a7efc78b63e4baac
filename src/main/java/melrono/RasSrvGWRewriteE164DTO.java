/*
 * Keeps a list of named gateway rewrite rules, each holding ordered type/original/translated
 * prefix triples. addString turns one "name=t=a=b;t=c=d" line into a DTO, and that DTO's own
 * addString parses each ';' segment into a TranslationDTO. toString walks the same nesting back,
 * putting '=' before the first triple and ';' before each later one.
 */
package melrono;

import java.util.ArrayList;

public class RasSrvGWRewriteE164DTO implements java.io.Serializable {
	public static final String RASSRV_GWREWRITE_E164 = "[RasSrv::GWRewriteE164]";
	public ArrayList m_dtoList;
	
	public RasSrvGWRewriteE164DTO() {
		m_dtoList = new ArrayList();
	}
	
	public String toString() {
		String result = "[RasSrv::GWRewriteE164]\n";
		
		for(int i = 0; i < m_dtoList.size(); i++) {
			result += m_dtoList.get(i);
		}
		
		return result;
	}
	
	/**
	 * The name is the text before the first '='. For example, "gw1=x=49=0;y=1=2" yields name gw1
	 * with triples (x,49,0) and (y,1,2). A line without '=' throws
	 * StringIndexOutOfBoundsException.
	 */
	public void addString(String line) {
		DTO dto = new DTO();
		
		//Find the name
		dto.m_name = line.substring(0, line.indexOf('='));
		line = line.substring(line.indexOf('=') + 1);
		
		//now loop and get each TranslationDTO
		String[] split = line.split(";");
		for(int i = 0; i < split.length; i++) {
			dto.addString(split[i]);
		}
		
		m_dtoList.add(dto);
	}
	
	public class DTO implements java.io.Serializable {
		public String m_name;
		public ArrayList m_translationList;
		
		public DTO() {
			m_translationList = new ArrayList();
		}
		
		public String toString() {
			String result = new String();
			
			result += m_name;
			
			for(int i = 0; i < m_translationList.size(); i++) {
				if(i == 0) {
					result += "=" + m_translationList.get(i);
				} else {
					result += ";" + m_translationList.get(i);
				} 
			}
			
			result += "\n";
			
			return result;
		}
		
		/**
		 * Each segment must split into at least three parts. "x=49=" loses its empty trailing part
		 * under split and throws ArrayIndexOutOfBoundsException.
		 */
		public void addString(String line) {
			//type=original=translated
			String[] split = line.split("=");
			
			TranslationDTO translationDTO = new TranslationDTO();
			translationDTO.m_translationType = split[0];
			translationDTO.m_originalPrefix = split[1];
			translationDTO.m_translatedPrefix = split[2];
			
			m_translationList.add(translationDTO);
		}
		
		public class TranslationDTO implements java.io.Serializable {
			public String m_translationType;
			public String m_originalPrefix;
			public String m_translatedPrefix;
			
			public String toString() {
				return m_translationType + "=" + m_originalPrefix + "=" + m_translatedPrefix;
			}
		}
	}
}
