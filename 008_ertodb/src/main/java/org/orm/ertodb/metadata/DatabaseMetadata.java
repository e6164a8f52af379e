package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.dialect.Dialect;
import org.hibernate.util.StringHelper;
import org.orm.ertodb.SQLReservedWordChecker;

/**
 * Metadata for the database in general. Wraps the 
 * <code>java.sql.DatabaseMetaData</code> of a connection and caches 
 * table and view metadata as well as the names of the existing sequences.
 * Tables of other schemas may be retrieved by the use of 
 * <code>getTableMetadata</code>, which accepts a parameter for the schema.
 */
public class DatabaseMetadata {
    
    /** local cache of table metadata */
    private final Map tables = new HashMap();
    /** local cache of sequence names */
    private final Set sequences = new HashSet();
    /** java.sql.DatabaseMetaData instance */
    private DatabaseMetaData meta;
    
    /** the dialect */
    private final Dialect _dialect;
    
    /** the connection */
    private final Connection _connection;
    
    /**
     * Class constructor
     * @param con java.sql.Connection
     * @param dialect Dialect
     * @throws java.sql.SQLException
     */
    public DatabaseMetadata(Connection con, Dialect dialect) throws SQLException {
        // Sequence names are read once, here. Sequences created later are not seen by isSequence
        // on this instance.
        _connection = con;
        _dialect = dialect;
        meta = con.getMetaData();
        initSequences(con, dialect);
    }
    
    /**
     * Retrieves <code>TableMetadata</code> for a table.
     * Table metadata is cached locally, if table metadata is requested for the 
     * same table twice, table metadata is returned from the local cache.
     * 
     * @param schemaName String schema name 
     * @param tableName String table name
     * @param exactName  if true, the names are passed to the driver unchanged
     * @return TableMetadata, or null if the table is not found
     * @throws java.sql.SQLException
     */
    public TableMetadata getTableMetadata(String schemaName, String tableName, boolean exactName)
        throws SQLException {
        
        TableMetadata tm = null;
        // The cache key is the upper-case schema plus "." plus the upper-case table, or the bare
        // upper-case table when the schema is null. For example, ("hr", "emp") maps to "HR.EMP".
        // Misses are not cached, so a missing table queries the driver again on every call.
        if (tableName != null && 
            (tm = (TableMetadata) tables.get(
                (schemaName == null ? "" : schemaName.toUpperCase() + ".") 
                + tableName.toUpperCase())) == null) {
            
            String[] typeNames = { "TABLE" };
            ResultSet rs = null;
            try {
                // Reserved words and exact names go to the driver as given. Other names are folded
                // to the case the database stores identifiers in, so the getTables pattern can
                // match.
                if (SQLReservedWordChecker.getInstance().isReservedWord(tableName) 
                	|| exactName) {
                	rs = meta.getTables(null, schemaName, tableName, typeNames);
                } else { 
                    if(meta.storesUpperCaseIdentifiers()) {
                        rs = meta.getTables(
                            null, StringHelper.toUpperCase(schemaName), 
                            StringHelper.toUpperCase(tableName), typeNames);
                    } else if (meta.storesLowerCaseIdentifiers()) {
                        rs = meta.getTables(
                            null, StringHelper.toLowerCase(schemaName), 
                            StringHelper.toLowerCase(tableName), typeNames);
                    } else rs = meta.getTables(
                        null, schemaName, tableName, typeNames);
                }
                    
                while(rs.next()) {
                	// getTables treats names as patterns and may return several rows, so only an
                	// exact case-insensitive name match is kept. The first match wins.
                	if (tableName.equalsIgnoreCase(rs.getString("TABLE_NAME"))) {
                		// TableMetadata reads the current row, so it must be built before the
                		// cursor moves on or is closed.
                		tm = new TableMetadata(rs, meta, _connection, _dialect);
                		tables.put(
                    		(schemaName == null ? "" : schemaName.toUpperCase() + ".") 
                    		+ tableName.toUpperCase(), tm);
	                    break;
                	}
                }
            } finally {
                if (rs != null) rs.close();
            }		
        }		
        return tm;
    }
    
    /**
     * Retrieves table metadata for a view of a given name 
     * @param viewName String view name 
     * @return TableMetadata, or null if the view is not found
     * @throws java.sql.SQLException
     */
    public TableMetadata getViewMetadata(String viewName) throws SQLException {
        
        TableMetadata tm = null;
        // Views are cached in the same map, keyed by the bare upper-case name.
        if (viewName != null && 
            (tm = (TableMetadata) tables.get(viewName.toUpperCase()))
            == null) {
            
            String[] typeNames = {"VIEW"};
            ResultSet rs = null;
            try {
                // All views in every schema are listed, and the name is matched on the client,
                // ignoring case.
                rs = meta.getTables(null, null, null, typeNames);
                while(rs.next()) {
                    if (viewName.equalsIgnoreCase(rs.getString("TABLE_NAME"))) {
                        tm = new TableMetadata(rs, meta, _connection, _dialect);
	                    tables.put(viewName.toUpperCase(), tm);
                    	break;
                    }
                }
            } finally {
                if (rs != null) rs.close();
            }
        }		
        return tm;
    }
    
    /**
     * Initialize the local cache with the current list of sequence names
     * 
     * @param conn Connection
     * @param dialect Dialect
     * @throws SQLException
     */
    private void initSequences(Connection conn, Dialect dialect) 
    throws SQLException {

    	String sql = dialect.getQuerySequencesString();
		// A dialect without a sequence query leaves the set empty, so isSequence always returns
		// false.
		if (sql==null) return;
		
		Statement st = null;
		ResultSet rs = null;
		
		try {
			st = conn.createStatement();
			// Names are trimmed and upper-cased so that isSequence can compare them regardless of
			// case.
			rs = st.executeQuery(sql);
			while(rs.next()) sequences.add(rs.getString(1).trim().toUpperCase());
		}
		finally {
			if (rs!=null) rs.close();
			if (st!=null) st.close();
		}
    }
    
    /**
     * Test for the existence of a sequence based on the sequence name
     *  
     * @param name Object sequence name
     * @return boolean
     */
    public boolean isSequence(Object name) {
		// Non-String names return false. The match ignores case.
		return name instanceof String && sequences.contains( ((String) name).toUpperCase() );
	}
    
    /**
     * Test for the existence of a table based on the table name
     *  
     * @param name Object table name
     * @return boolean
     * @throws java.sql.SQLException
     */
    public boolean isTable(Object name) throws SQLException {
        // This looks in the default schema, with case folding, and fills the table cache.
        return (name instanceof String 
            && getTableMetadata(null, (String) name, false) != null);
    }
    
	/**
	 * Retrieves an array of the metadata for all the 
	 * tables found in the database 
	 * 
	 * @return TableMetadata[]
	 * @throws java.sql.SQLException
	 */
	public TableMetadata[] getAllTables() throws SQLException {
		List list = new ArrayList();
		// This neither reads nor fills the cache, so each call builds new TableMetadata objects.
		try (ResultSet rs = meta.getTables(null, null, null, new String[] { "TABLE" })) {
			while (rs.next()) {
				rs.getString("TABLE_NAME");
				list.add(new TableMetadata(rs, meta, _connection, _dialect));
			}
		}
		return (TableMetadata[]) list.toArray(new TableMetadata[list.size()]);
	}
}
