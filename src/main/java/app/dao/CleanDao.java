/*
 * Contract with one method, clearClean, which CleanDaoImpl carries out with a Room delete.
 */
package app.dao;

public interface CleanDao {
    void clearClean();
}
