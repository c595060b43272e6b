/*
 * Contract with one method, clearBoost, which BoostDaoImpl carries out with a Room delete.
 */
package app.dao;

public interface BoostDao {
    void clearBoost();
}
