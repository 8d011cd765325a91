import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * STAND-IN, not the real library: the client of the outside SQL server that Terrain was written
 * for, which no registry serves. It keeps the calls Terrain makes and hands them on to an H2
 * database server: jdbc:h2:tcp://HOST/DB as USER, where HOST is the one given to Connect unless
 * the system property msql.host names another.
 */
public class Msql{
	private String host,user;
	private Connection db;

	public Msql(){}

	public void Connect(String host,String user,boolean unused){
		this.host = System.getProperty("msql.host",host);
		this.user = user;
	}

	public void SelectDB(String name) throws SQLException{
		try{ Class.forName("org.h2.Driver"); } catch(ClassNotFoundException e){ throw new SQLException(e); }
		db = DriverManager.getConnection("jdbc:h2:tcp://"+host+"/"+name,user,"");
	}

	// all rows are read at once, since Terrain closes the connection before it fetches them
	public MsqlResult Query(String sql) throws SQLException{
		Statement st = db.createStatement();
		ResultSet rs = st.executeQuery(sql);
		MsqlResult result = new MsqlResult(rs);
		st.close();
		return result;
	}

	public void Close() throws SQLException{
		db.close();
	}
}
