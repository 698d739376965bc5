/*
 * Opens a Realm file of its own, using the app's schema version and migration. It saves two places
 * through PlaceSaveTransaction, edits them inside transactions, and reads them back three ways:
 * through a second Realm instance, through the test's own instance, and through PlaceDao's
 * favourites query.
 */
package co.sytalia.windylite.dao

import co.sytalia.windylite.model.Place
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.kotlin.where
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.LocationsMigration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class PlaceDaoTest {

    private lateinit var realm: Realm

    @Before
    fun setUp() {
        // As App opens the store; ProviderFactory id 82 is Realm.getDefaultInstance().
        Realm.init(RuntimeEnvironment.getApplication())
        // A dedicated file name keeps this test's data apart from any other default Realm. Version
        // 2 with LocationsMigration mirrors how the store is opened in the app.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().name("place-dao-test.realm").schemaVersion(2)
                .migration(LocationsMigration()).build()
        )
        // Every write below goes through this instance, and tearDown closes it.
        realm = Realm.getDefaultInstance()
    }

    @After
    fun tearDown() = realm.close()

    private fun stored(id: String): Place = realm.where<Place>().equalTo("id", id).findFirst()!!

    @Test
    fun placeIsSavedRenamedHiddenAndReadBack() {
        val dao = PlaceDao(realm)
        // p2 is saved later with 200 against p1's 100, and the favourites order asserted below, p2
        // then p1, matches that.
        realm.executeTransaction(
            PlaceSaveTransaction(dao, "p1", 55.75, 37.61, "Tverskaya", "Moscow", true, false, 100L, "", 0)
        )
        realm.executeTransaction(
            PlaceSaveTransaction(dao, "p2", 59.93, 30.33, "Nevsky", "Saint Petersburg", true, false, 200L, "", 0)
        )

        // A managed object can only be changed inside a transaction.
        realm.executeTransaction { stored("p1").name = "Home" }
        realm.executeTransaction { stored("p2").isHidden = true }

        // copyFromRealm gives an unmanaged copy, which stays readable after use closes this second
        // instance.
        val home = Realm.getDefaultInstance().use { it.copyFromRealm(it.where<Place>().equalTo("id", "p1").findFirst()!!) }
        assertEquals("Home", home.name)
        assertEquals("Tverskaya", home.address)
        assertEquals(55.75, home.latitude, 0.0)
        // Read through the test's own instance, which sees the committed change.
        assertTrue(stored("p2").isHidden)
        // Favourites come newest first.
        assertEquals(listOf("p2", "p1"), dao.favoritesQuery.findAll().map { it.id })
    }
}
