import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * STAND-IN, not the real library: the rows of a query of the Msql stand-in, read in full when
 * the query runs.
 */
public class MsqlResult{
	private Vector rows = new Vector();
	private int next = 0;

	MsqlResult(ResultSet rs) throws SQLException{
		int n = rs.getMetaData().getColumnCount();
		while(rs.next()){
			String row[] = new String[n];
			for(int i=0;i<n;i++)
				row[i] = rs.getString(i+1);
			rows.addElement(row);
		}
	}

	// the next row, or null after the last
	public String[] FetchRow(){
		return next < rows.size() ? (String[])rows.elementAt(next++) : null;
	}
}
