package com.zenvatia.ecm.db;

import com.zenvatia.ecm.util.Record;
import com.zenvatia.ecm.util.Utils;

import java.util.ArrayList;
import java.util.Hashtable;

public class SQLParser {
	/**
	 * Outcomes of the neighbour-word check in parseModeParen.
	 */
	private final int PARSING_ERR = 0;
	private final int WITH_PREV = 1;
	private final int WITH_NEXT = 2;

	/** WHERE, AND, OR, ORDER, GROUP, UNION, 등의 절에 포함된  arguments 정보를 저장한다. 
	 * 정보는 Hashtable에 key=>value쌍으로 저장된다.
	 * <ul>
	 *     <li> 공통적으로 저장되는 정보 : key, statement </li>
	 *     <li> 이 외의 추가되는 정보 : operator </li>
	 * </ul> */
	private ArrayList arrArgu = new ArrayList();
	/** arguments 정보가 저장되어 있는 arrArgu에서 특정 key를 가지는 arguments를 얻을 때,
	 * 배열의 어느 위치에 있는지 알아야 접근할 수 있으므로, 그 인덱스를 저장해 놓는다. */
	private Hashtable arrArguIndex = new Hashtable();
	/** 처음에 입력되는 search 정보. {key, value} 의 구조로 저장된다. */
	private Hashtable searchInfo = new Hashtable();
	/** 파싱 후 match 된 key들의 정보이다. {key name, key name, ...} */
	private ArrayList matchKeys = new ArrayList();
	private String sOrgSQL = null;
	private String sFinalSQL = null;
	/** 파싱 모드 */
	private int parseMode = MODE_PAREN;
	public static final int MODE_NOPARSING = 0;
	public static final int MODE_PAREN = 1;
	public static final int MODE_FIELD = 2;
	
	public SQLParser(){
	}
	
	/** 생성과 함께 파싱까지 동시에 실행
	 * @param sql 원래의 SQL 구문
	 * @param recInfo 주어진 SQL 구문에서 파라미터화된 부분에 적용될 수 있는 {key, value} (in Hashtable)
	 * @param mode 파싱의 방법, MODE_NOPARSING, MODE_PAREN, MODE_FIELD	*/
	public SQLParser(String sql, Hashtable recInfo, int mode) throws SQLParserException {
		run(sql, recInfo, mode);
	}
	
	/** 파싱 모드가 주어지지 않으면 MODE_PAREN 로 간주한다. */
	public SQLParser(String sql, Hashtable recInfo) throws SQLParserException {
		run(sql, recInfo);
	}
	
	/** 생성과 함께 파싱까지 동시에 실행
	 * @param sql 원래의 SQL 구문
	 * @param recInfo 주어진 SQL 구문에서 파라미터화된 부분에 적용될 수 있는 {key, value} (in Record)
	 * @param mode 파싱의 방법, MODE_NOPARSING, MODE_PAREN, MODE_FIELD	*/
	public SQLParser(String sql, Record recInfo, int mode) throws SQLParserException {
		run(sql, recInfo, mode);
	}
	
	/** 파싱 모드가 주어지지 않으면 MODE_PAREN 로 간주한다. */
	public SQLParser(String sql, Record recInfo) throws SQLParserException {
		run(sql, recInfo);
	}
	
	/** 주어진 정보로 파싱을 수행한다. 
	 * @param sql 원래의 SQL 구문
	 * @param recInfo 주어진 SQL 구문에서 파라미터화된 부분에 적용될 수 있는 {key, value} (in Hashtable)
	 * @param mode 파싱의 방법, MODE_NOPARSING, MODE_PAREN, MODE_FIELD */
	public void run(String sql, Hashtable recInfo, int mode) throws SQLParserException {
		sOrgSQL = sql;
		parseMode = mode;
		searchInfo = recInfo;
		parse();
	}
	
	/** 파싱 모드가 주어지지 않으면 MODE_PAREN 로 간주한다. */
	public void run(String sql, Hashtable recInfo) throws SQLParserException {
		run(sql, recInfo, MODE_PAREN);
	}
	
	/** 주어진 정보로 파싱을 수행한다. 
	 * @param sql 원래의 SQL 구문
	 * @param recInfo 주어진 SQL 구문에서 파라미터화된 부분에 적용될 수 있는 {key, value} (in Record)
	 * @param mode 파싱의 방법, MODE_NOPARSING, MODE_PAREN, MODE_FIELD */
	public void run(String sql, Record recInfo, int mode) throws SQLParserException {
		sOrgSQL = sql;
		searchInfo = recInfo;
		parseMode = mode;
		parse();
	}
	
	/** 파싱 모드가 주어지지 않으면 MODE_PAREN 로 간주한다. */
	public void run(String sql, Record recInfo) throws SQLParserException {
		run(sql, recInfo, MODE_PAREN);
	}
	
	/** 원래 SQL 구문을 세팅한다. */
	public void setOrgSQL(String sql){
		sOrgSQL = sql;
	}
	
	/** 파싱 모드를 세팅  */
	public void setMode(int mode){
		parseMode = mode;
	}
	
	/** search 정보를 세팅한다. */
	public void setInfo(Hashtable info){
		searchInfo = info;
	}
	
	/** search 정보를 세팅한다. */
	public void setInfo(Record rec){
		searchInfo = rec;
	}
	
	/**
	 * sKey must come from the last parse; an unknown key throws NullPointerException. A repeated
	 * key maps to its last occurrence.
	 */
	public Hashtable getArgumentInfo(String sKey){
		int idx = ((Integer)arrArguIndex.get(sKey)).intValue();
		return (Hashtable)arrArgu.get(idx);
	}
	
	/** 원래 SQL 구문을 반환한다. */
	public String getOrgSQL(){
		return sOrgSQL;
	}
	
	public String getFinalSQL(){
		return sFinalSQL;
	}
	
	public String getSQL(){
		return sFinalSQL;
	}
	
	public String getMatchKey(int i){
		return (String)matchKeys.get(i);
	}
	
	/** 파싱결과에 매칭되는 것들의 개수 */
	public int getMatchSize(){
		return matchKeys.size();
	}
	
	/**
	 * MODE_NOPARSING only trims the SQL; every other mode but MODE_PAREN goes to parseModeField.
	 * The structures of an earlier run are cleared first.
	 */
	private void parse() throws SQLParserException {
		arrArgu.clear();
		arrArguIndex.clear();
		matchKeys.clear();
		if(parseMode == MODE_PAREN){
			parseModeParen();
		}else if(parseMode == MODE_NOPARSING){
			formatSQL();
		}else{
			parseModeField();
		}
	}
	
	/** Field Search 용 파서, Table의 Field 명을 지정할 수 있다
	 * or 연산자는 입력된 SQL 구문 그대로 유지된다.
	 * @throws SQLParserException */
	private void parseModeField() throws SQLParserException {
		formatSQL();
		
		try{
			// Only INSERT, UPDATE and DELETE are rewritten, chosen by the first character; other
			// statements keep the formatted SQL. Empty SQL fails here as SQLParserException.
			char headChar = sFinalSQL.charAt(0);
			
			if(Character.toUpperCase(headChar) == 'I'){	//insert
				int nStart = sFinalSQL.indexOf("(");
				int nEnd = sFinalSQL.indexOf(")", nStart);
				
				String sHead = sFinalSQL.substring(0, nStart+1);
				String sArguments = sFinalSQL.substring(nStart+1, nEnd);
				String[] keys = Utils.split(Utils.replace(sArguments, " ", ""), ",");
				
				nStart = sFinalSQL.indexOf("(", nEnd);
				String sMid = sFinalSQL.substring(nEnd, nStart+1);
				nEnd = sFinalSQL.lastIndexOf(")");
				String sValues = sFinalSQL.substring(nStart+1, nEnd);
				String sTail = sFinalSQL.substring(nEnd);
				
				// Split VALUES on top-level commas only: '?, now(), ?' gives '?', 'now()', '?'.
				// The last value is stored at the final character, as no comma follows it.
				String[] values = new String[keys.length];
				
				String sVal = "";
				int nParen = 0;
				int cnt = 0;
				for(int i=0; i<sValues.length(); i++){
			      char c = sValues.charAt(i);
			      if(c == '('){
			        nParen++;
			      }else if(c == ')'){
			        nParen--;
			      }else if(c == ',' && nParen == 0){
			    	values[cnt] = sVal;
			        cnt++;
			        sVal = "";
			      }
			      if(i == sValues.length() -1){
			  		values[cnt] = sVal + c;
		      	  }
			      if(nParen > 0){
			        sVal += c;
			      }else if(c != ',' && !Character.isWhitespace(c)){
			        sVal += c;
			      }
				}
				
				sArguments = ""; //checked arguments
				sValues = ""; //checked values
				
				int matchCnt = 0;
				
				// A '?' value survives only when searchInfo has its key; literals always stay.
				// '(a, b, c) VALUES (?, now(), ?)' with only a becomes '(a, b) VALUES (?, now())',
				// matchKeys [a].
				for(int i=0; i<keys.length; i++){
					if(values[i].indexOf("?") > -1){
						if(searchInfo.containsKey(keys[i])){
							sArguments += (sArguments.equals("") ? "" : ", ") + keys[i];
							sValues += (sValues.equals("") ? "" : ", ") + values[i];
							matchKeys.add(matchCnt++, keys[i]);
						}
					}else{
						sArguments += (sArguments.equals("") ? "" : ", ") + keys[i];
						sValues += (sValues.equals("") ? "" : ", ") + values[i];
					}
				}
				
				sFinalSQL = sHead + sArguments + sMid + sValues + sTail;
			}else if(Character.toUpperCase(headChar) == 'U' || Character.toUpperCase(headChar) == 'D'){	//update or delete
				int idx = 0, pos = 0, matchCnt = 0;
				
				// UPDATE and DELETE both need ' WHERE '; without it substring fails and
				// SQLParserException results.
				int nSet = sFinalSQL.toUpperCase().indexOf(" SET ") + 5;
				int nWhere = sFinalSQL.toUpperCase().indexOf(" WHERE ");
				String sArguments = sFinalSQL.substring(nSet, nWhere); //checked arguments

				while((pos = sFinalSQL.indexOf("?", pos + 1)) > -1){
				//argument 별로 map 을 생성한다.
					Hashtable propArgu = new Hashtable();
					
					// The operator is the word before the token holding '?': '=' in 't.a = ?',
					// 'LIKE' in 't.n LIKE %?%'.
					String sOperator = prevWord(sFinalSQL, pos); /*검색하는 argument pattern(ex: '=?', 'like %?%')이 어떤 연산자로 시작하는지를 추출 */
					
					if(sOperator.equals("")){
						throw new SQLParserException("SQL 구문에 오류가 있습니다.");
					}
					
					//1 key 나 {}을 pattern 의 일부로 추출한다 
					int lastPos = sFinalSQL.lastIndexOf(sOperator, pos);
					String sKey = "";
					String sField = prevWord(sFinalSQL, lastPos); //key 나 {...} pattern 
					sField = Utils.replace(sField, ",", "");
					String sPattern = "";
					
					// '{name$ t.user_name} = ?' gives key 'name', statement 't.user_name = ?',
					// body '{name$ t.user_name} = ?'. Plain 't.col' gives key 'col' and body
					// equals statement.
					if(sField.endsWith("}")){
						sPattern = sFinalSQL.substring(sFinalSQL.lastIndexOf("{", lastPos), lastPos -1);
						sKey = sPattern.substring(1, sPattern.indexOf("$"));
						sField = sField.substring(0, sField.length() - 1);
					}else{
						sKey = sField.substring(sField.indexOf(".") + 1);
						sPattern = sField;
					}
					
					String sStatement = sField + " " + sOperator + " ?";	//최종 SQL 에 들어갈 형태
					String sBody = sPattern + " " + sOperator;	//SQL 에서 찾을 원래 형태
					
					
					//2 operator ( LIKE, LIKE_BOTH, LIKE_LEFT 등) 처리, body 도 변경한다
					if(sOperator.toUpperCase().equals("LIKE")){
						// Wildcards next to '?' pick the operator and stay only in the body, so
						// the final SQL reads 'col LIKE ?'.
						if(sFinalSQL.charAt(pos - 1) == '%' && sFinalSQL.startsWith("%", pos + 1)){
							propArgu.put("operator", "LIKE_BOTH");
							sBody += " %?%";
						}else if(sFinalSQL.startsWith("%", pos + 1)){
							propArgu.put("operator", "LIKE_RIGHT");
							sBody += " ?%";
						}else if (sFinalSQL.charAt(pos - 1) == '%'){
							propArgu.put("operator", "LIKE_LEFT");
							sBody += " %?";
						}else{
							propArgu.put("operator", "LIKE_NONE");
							sBody += " ?";
						}
					}else{
						propArgu.put("operator", "NORMAL");
						sBody += " ?";
					}
					
					//3 key, statement, body 를 저장한다.
					propArgu.put("key", sKey);
					propArgu.put("statement", sStatement);
					propArgu.put("body", sBody);
					
					arrArgu.add(idx, propArgu);
					arrArguIndex.put(sKey, new Integer(idx));
					
					if(searchInfo.containsKey(sKey)){
						matchKeys.add(matchCnt++, sKey);
					}else{ // searchInfo 에 key 가 없으면, sArguments 에서 이것을 없앤다.
						// Only SET-clause placeholders are dropped; those after WHERE always stay.
						// Removing ' b = ?' from 'a = ?, b = ?, c = ?' leaves 'a = ?, , c = ?',
						// repaired below.
						if(Character.toUpperCase(headChar) == 'U' && pos < nWhere){
							if(idx > 0) sArguments = Utils.replaceFirst(sArguments, " " + sBody, " ");
							else sArguments = Utils.replaceFirst(sArguments, sBody, "");
						}
					}
					idx++;
				}
				
				// Trailing commas go, ' , ' collapses ('a = ?, c = ?'), and a leading ', ' left by
				// removing the first item goes.
				if(Character.toUpperCase(headChar) == 'U'){
					sArguments = sArguments.trim();
					while(sArguments.endsWith(",")){
						sArguments = sArguments.substring(0, sArguments.length() - 1);
						sArguments = sArguments.trim();
					}
					while(sArguments.indexOf(" , ") > -1) sArguments = Utils.replace(sArguments, " , ", " ");
					if(sArguments.startsWith(", ")) sArguments = sArguments.substring(2);
					String sHead = sFinalSQL.substring(0, sFinalSQL.toUpperCase().indexOf(" SET ") + 5);
					String sTail = sFinalSQL.substring(nWhere);
					sFinalSQL = sHead + sArguments + sTail;
				}
				
				// Swap each body for its statement, turning '{key$ col}' patterns and LIKE
				// wildcards into plain 'col op ?'.
				for(int i=0; i<arrArgu.size(); i++){
					Hashtable propArgu = (Hashtable)arrArgu.get(i);
					String stat = (String)propArgu.get("statement"); 
					String body = (String)propArgu.get("body");
					if(!body.equals(stat)){
						sFinalSQL = Utils.replace(sFinalSQL, body, stat);
					}
				}
			}
		}catch(Exception e){
			throw new SQLParserException("SQL 구문에 오류가 있습니다.");
		}
	}
	

	/** Paren Search 용 파서
	 * 입력된 SQL 구문에서 다음과 같이 [key name $ ~~~~]로 지정한 구조체를 찾아 파싱한다. 
	 * Table에서 field 명을 직접 지정해 줄 때에는 MODE_FIELD로 파싱 필요.
	 * @throws SQLParserException */
	private void parseModeParen() throws SQLParserException {
		formatSQL(); // SQL 구문을 파싱 모드에 맞게 포맷을 한다.
		String sRest = sFinalSQL;
		
		int pos = 0, idx = 0, cpos;
		//여러개의 [] pair를 찾아서 다 파싱 한다.
		while(sRest.indexOf("[") > -1){
			//[] pair를 찾아서 key 값을 입력받았는 지 검색한다.
			pos = sRest.indexOf("[");
			String sKey = null, sStatement = null;
			
			int i = sRest.indexOf("$",pos);
			cpos = sRest.indexOf("]",pos);
			
			// Explicit form '[key$ statement]': the statement starts two characters after '$', so
			// exactly one space must follow it. A '$' past this ']' belongs to a later structure.
			if(i!=-1 && i<=cpos){
				sKey = sRest.substring(pos + 1, sRest.indexOf("$", pos));
				sStatement = sRest.substring(sRest.indexOf("$", pos) + 2, sRest.indexOf("]", pos));
			}else{
				// Short form '[t.col op ?]': the key is the first word after its first dot
				// ('col'), and the SQL is rewritten to the explicit form so the second pass finds
				// every structure alike.
				sKey = sRest.substring(pos + 1, sRest.indexOf(" ", pos));
				sKey = sKey.substring(sKey.indexOf(".") + 1);
				sStatement = sRest.substring(pos + 1, sRest.indexOf("]", pos));
				sFinalSQL = Utils.replaceFirst(sFinalSQL, "[" + sStatement + "]", "[" + sKey + "$ " + sStatement + "]");
			}
			
			Hashtable propArgu = new Hashtable();
			propArgu.put("key", sKey);
			propArgu.put("statement", sStatement);
			arrArgu.add(idx, propArgu);
			arrArguIndex.put(sKey, new Integer(idx));
			idx++;
			
			if(sStatement.toUpperCase().indexOf("LIKE") > -1){
				if(sStatement.indexOf("%?%") > -1){
					propArgu.put("operator", "LIKE_BOTH");
				}else if(sStatement.indexOf("?%") > -1){
					propArgu.put("operator", "LIKE_RIGHT");
				}else if(sStatement.indexOf("%?") > -1){
					propArgu.put("operator", "LIKE_LEFT");
				}else{
					propArgu.put("operator", "LIKE_NONE");
				}
			}else{
				propArgu.put("operator", "NORMAL");
			}
			sRest = sRest.substring(cpos+1);
		}
		
		int matchCnt = 0;
		
		// Structures are resolved in SQL order; each removal changes the neighbours the next one
		// sees.
		for(int i=0; i<arrArgu.size(); i++){
			Hashtable propArgu = (Hashtable)arrArgu.get(i);
			String sArguKey = (String)propArgu.get("key");
			String sStatement = (String)propArgu.get("statement");
			String operator = (String)propArgu.get("operator");
			String sStructure = null;
			
			sStructure = "[" + sArguKey + "$ " + sStatement + "]";
			
			// For LIKE the wildcards leave the SQL; the operator entry records where they were.
			if(operator.charAt(0) == 'L') sStatement = Utils.replace(sStatement, "%", "");
			
			// Absent keys and empty strings both count as unmatched. Values are cast to String, so
			// another type throws ClassCastException out of run().
			if(!searchInfo.containsKey(sArguKey) || ((String)searchInfo.get(sArguKey)).equals("")){
				int n, nStart, nLast, nLeftParen, nRightParen;
				
				// Position of this key's '['. The first pass put every structure in '[key$ ...]'
				// form, so key plus '$' finds it.
				nStart = sFinalSQL.indexOf(sArguKey + "$") - 1;
				nLast = sFinalSQL.indexOf("]", nStart) + 1;

				nLeftParen = 0;
				for(n=nStart -1; n>0; n--){
					char c = sFinalSQL.charAt(n);
					if(c == '(') nLeftParen++;
					else break;
				}
				
				nRightParen = 0;
				for(n=nLast; n<sFinalSQL.length(); n++){
					char c = sFinalSQL.charAt(n);
					if(c == ')') nRightParen++;
					else break;
				}
				
				// Strip parentheses wrapping only this structure, e.g. '(([k$ a = ?]))' to '[k$ a
				// = ?]', so the neighbour words below are real keywords. Both bounds move left by
				// the count removed in front.
				int nParen = Math.min(nRightParen, nLeftParen);
				if(nParen > 0){
					String sParenStructure = sStructure; 
					for(int j=0; j<nParen; j++) sParenStructure = "(" + sParenStructure + ")";
					sFinalSQL = Utils.replaceFirst(sFinalSQL, sParenStructure, sStructure);
					nStart -= nParen;
					nLast -= nParen;
				}
				
				String sPrev = sFinalSQL.substring(0, nStart).trim();
				n = sPrev.length() - 1;
				String sPrevWord = "";
				
				while(n > 0){
					char c = sPrev.charAt(n);
					if(Character.isWhitespace(c)) break;
					else if(c == '('){
						if(sPrevWord.length() == 0) sPrevWord = "(";
						break;
					}
					else{
						sPrevWord = new Character(c).toString() + sPrevWord;
						n--;
					}
				}

				String sNext = sFinalSQL.substring(nLast, sFinalSQL.length()).trim();
				n = 0;
				String sNextWord = "";
				while(n < sNext.length()){
					char c = sNext.charAt(n);
					if(Character.isWhitespace(c)) break;
					else if(c == ')'){
						if(sNextWord.length() == 0) sNextWord = ")";
						break;
					}
					else{
						sNextWord += new Character(c).toString();
						n++;
					}
				}
				
				int relationScope = PARSING_ERR;

				String sPrevUword = sPrevWord.toUpperCase();
				String sNextUWord = sNextWord.toUpperCase();

				// After WHERE, a following AND/OR goes with the structure; before ')', ORDER,
				// GROUP, UNION or the end, WHERE itself goes. After AND/OR the previous word
				// always goes. After '(' only a following AND/OR is allowed; any other pair
				// throws.
				if(sPrevUword.equals("WHERE")){
					if(sNextUWord.equals(")")) relationScope = WITH_PREV;
					else if(sNextUWord.equals("AND")) relationScope = WITH_NEXT;
						else if(sNextUWord.equals("OR")) relationScope = WITH_NEXT;
						else if(sNextUWord.equals("ORDER")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("GROUP")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("UNION")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("")) relationScope = WITH_PREV;
				}else if(sPrevUword.equals("AND")){
					if(sNextUWord.equals(")")) relationScope = WITH_PREV;
					else if(sNextUWord.equals("AND")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("OR")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("ORDER")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("GROUP")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("UNION")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("")) relationScope = WITH_PREV;
				}else if(sPrevUword.equals("OR")){
					if(sNextUWord.equals(")")) relationScope = WITH_PREV;
					else if(sNextUWord.equals("AND")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("OR")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("ORDER")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("GROUP")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("UNION")) relationScope = WITH_PREV;
						else if(sNextUWord.equals("")) relationScope = WITH_PREV;
				}else if(sPrevUword.equals("(")){
					if(sNextUWord.equals("AND")) relationScope = WITH_NEXT;
					else if(sNextUWord.equals("OR")) relationScope = WITH_NEXT;
				}
				
				// An unmatched structure is cut out with exactly one adjoining connective so the
				// rest stays valid. E.g. 'WHERE [a$ x = ?] AND [b$ y = ?]' with only b given
				// becomes 'WHERE y = ?'; with neither, the second cut also takes the WHERE.
				switch(relationScope){
					case PARSING_ERR :
						throw new SQLParserException("SQL 구문에 오류가 있습니다.");
					case WITH_PREV :
						sFinalSQL = Utils.replaceFirst(sFinalSQL, " " + sPrevWord + " " + sStructure, "");
						break;
					case WITH_NEXT :
						sFinalSQL = Utils.replaceFirst(sFinalSQL, sStructure + " " + sNextWord + " ", "");
						break;
				}
			}else{
				sFinalSQL = Utils.replaceFirst(sFinalSQL, sStructure, sStatement);
				matchKeys.add(matchCnt++, sArguKey);
			}			
		}
	}

	private void formatSQL(){
		sFinalSQL = sOrgSQL;
		
		// Normalise to single spaces, brackets and parentheses hugging their contents, commas
		// glued to the preceding token ('a,b' gives 'a, b'). The removal patterns in
		// parseModeParen depend on this exact spacing.
		if(parseMode == MODE_PAREN){
			sFinalSQL = Utils.replace(sFinalSQL, ")", ") ");
			sFinalSQL = Utils.replace(sFinalSQL, "(", " (");
			sFinalSQL = Utils.replace(sFinalSQL, "]", "] ");
			sFinalSQL = Utils.replace(sFinalSQL, "[", " [");
			sFinalSQL = Utils.replace(sFinalSQL, ",", " , ");
			sFinalSQL = Utils.replace(sFinalSQL, "\r", " ");
			sFinalSQL = Utils.replace(sFinalSQL, "\n", " ");
			sFinalSQL = Utils.replace(sFinalSQL, "\t", " ");
			
			while(sFinalSQL.indexOf("  ") > -1){
				sFinalSQL = Utils.replace(sFinalSQL, "  ", " ");
			}
			
			sFinalSQL = Utils.replace(sFinalSQL, "[ ", "[");
			sFinalSQL = Utils.replace(sFinalSQL, " ]", "]");
			sFinalSQL = Utils.replace(sFinalSQL, "( ", "(");
			sFinalSQL = Utils.replace(sFinalSQL, " )", ")");
			sFinalSQL = Utils.replace(sFinalSQL, " ,", ",");
		}else if(parseMode == MODE_FIELD){
			// Space out comparison signs so prevWord returns them as words, then rejoin <>, <=, >=
			// and !=.
			sFinalSQL = Utils.replace(sFinalSQL, "=", " = ");
			sFinalSQL = Utils.replace(sFinalSQL, "<", " < ");
			sFinalSQL = Utils.replace(sFinalSQL, ">", " > ");
			sFinalSQL = Utils.replace(sFinalSQL, "!", " ! ");
			sFinalSQL = Utils.replace(sFinalSQL, "}", "} ");
			sFinalSQL = Utils.replace(sFinalSQL, "{", " {");
			sFinalSQL = Utils.replace(sFinalSQL, ",", " , ");
			sFinalSQL = Utils.replace(sFinalSQL, "\r", " ");
			sFinalSQL = Utils.replace(sFinalSQL, "\n", " ");
			sFinalSQL = Utils.replace(sFinalSQL, "\t", " ");
			
			while(sFinalSQL.indexOf("  ") > -1){
				sFinalSQL = Utils.replace(sFinalSQL, "  ", " ");
			}
			
			sFinalSQL = Utils.replace(sFinalSQL, "{ ", "{");
			sFinalSQL = Utils.replace(sFinalSQL, " }", "}");
			sFinalSQL = Utils.replace(sFinalSQL, "< >", "<>");
			sFinalSQL = Utils.replace(sFinalSQL, "< =", "<=");
			sFinalSQL = Utils.replace(sFinalSQL, "> =", ">=");
			sFinalSQL = Utils.replace(sFinalSQL, "! =", "!=");
			sFinalSQL = Utils.replace(sFinalSQL, " ,", ",");
		}
		sFinalSQL = sFinalSQL.trim();
	}
	
	/**
	 * Mirror of prevWord, scanning right to the word after the one at pos.
	 */
	public static String nextWord(String sentence, int pos){
		if(pos < 0 || pos >= sentence.length()) return "";
		else{
			String sWord = "";
			char c = ' ';
			int cntWhite = 0;
			while(pos < sentence.length()){
				c  = sentence.charAt(pos);
				if(Character.isWhitespace(c)) cntWhite++;
				if(cntWhite == 1 && !Character.isWhitespace(c)) sWord += new Character(c).toString();
				else if(cntWhite > 1) break;
				pos++;
			} 
			return sWord;
		}
	}
	
	/**
	 * Returns the word before the one at pos: in 'a = ?' with pos on '?' it gives '='.
	 * Out-of-range pos gives ''.
	 */
	public static String prevWord(String sentence, int pos){
		if(pos < 0 || pos >= sentence.length()) return "";
		else{
			String sWord = "";
			char c = ' ';
			int cntWhite = 0;
			while(pos >= 0){
				c  = sentence.charAt(pos);
				if(Character.isWhitespace(c)) cntWhite++;
				if(cntWhite == 1 && !Character.isWhitespace(c)) sWord = new Character(c).toString() + sWord;
				else if(cntWhite > 1) break;
				pos--;
			} 
			return sWord;
		}
	}
}
