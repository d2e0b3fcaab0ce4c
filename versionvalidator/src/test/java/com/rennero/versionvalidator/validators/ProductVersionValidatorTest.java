/*
 * Tests ProductVersionValidator's static helpers, which name the product by alias, both on a JSON
 * string directly and against rows in an H2 in-memory table. Before each test the table is emptied
 * and one RPOS7 row holding STORED is inserted, so each lookup sees exactly one row unless a test
 * adds another.
 */
package com.rennero.versionvalidator.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennero.versionvalidator.models.Product;
import com.rennero.versionvalidator.utils.Pair;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

class ProductVersionValidatorTest {
    private static final String STORED =
            "{\"moduleVersion\":[{\"name\":\"db\",\"version\":\"7.0.0.12\"},{\"name\":\"app\",\"version\":\"7.0.0.RC14.3\"}]}";

    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void storeOneRow() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database and its rows alive for the whole JVM, so
        // the data outlives each test.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:validator;DB_CLOSE_DELAY=-1");
        // The script runs before every test against the same kept database, so running it again
        // must not fail.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
        jdbcTemplate = new JdbcTemplate(dataSource);
        // Clears the rows left by earlier tests. Without this, the insert below would add a
        // duplicate row and the lookups would throw.
        jdbcTemplate.update("delete from cmaster.compatible_product_version");
        insertRpos7Row();
    }

    private void insertRpos7Row() {
        jdbcTemplate.update("insert into cmaster.compatible_product_version (product_code, product_version) values (?, ?)",
                Product.RPOS7.getCode(), STORED);
    }

    @Test
    void readsVersionsFromJsonByAlias() {
        // Alias lookup ignores case here too, so RPOS7 and rpos7 reach the same product.
        assertEquals("7.0.0.RC14.3", ProductVersionValidator.appVersion(STORED, "RPOS7"));
        assertEquals("7.0.0.12", ProductVersionValidator.dbVersion(STORED, "rpos7"));
    }

    @Test
    void checksAgainstTheCustomersStoredRow() {
        assertEquals(Product.RPOS7, ProductVersionValidator.versionFromDb("c1", "rpos7", jdbcTemplate).getProduct());
        assertEquals("7.0.0.RC14.3", ProductVersionValidator.appVersionFromDb("c1", "rpos7", jdbcTemplate));

        Pair<Boolean, String> sameDb = ProductVersionValidator.sameDbVersion("c1", "rpos7", STORED, jdbcTemplate);
        assertTrue(sameDb.getFirst());
        assertEquals("7.0.0.12", sameDb.getSecond());

        // RC13 is older than the stored RC14.3 and RC15 is newer, so only the first counts as same
        // or older.
        assertTrue(ProductVersionValidator.sameOrOldVersion("c1", "rpos7", "7.0.0.RC13", jdbcTemplate));
        assertFalse(ProductVersionValidator.sameOrOldVersion("c1", "rpos7", "7.0.0.RC15", jdbcTemplate));

        // RC14 differs from RC14.3 as text, so the check fails, and the pair still carries the
        // stored app version.
        Pair<Boolean, String> sameApp = ProductVersionValidator.appVersionSameAsInDb("c1", "rpos7", "7.0.0.RC14", jdbcTemplate);
        assertFalse(sameApp.getFirst());
        assertEquals("7.0.0.RC14.3", sameApp.getSecond());
    }

    @Test
    void anythingButOneRowThrows() {
        // No row exists for de6, and the error message names the alias and the customer id.
        RuntimeException none = assertThrows(RuntimeException.class,
                () -> ProductVersionValidator.versionFromDb("c1", "de6", jdbcTemplate));
        assertEquals("Encountered error while fetching product version for product de6 and user c1", none.getMessage());

        // A second identical row makes the lookup ambiguous, so versionFromDb throws rather than
        // picking one.
        insertRpos7Row();
        assertThrows(RuntimeException.class, () -> ProductVersionValidator.versionFromDb("c1", "rpos7", jdbcTemplate));
    }
}
