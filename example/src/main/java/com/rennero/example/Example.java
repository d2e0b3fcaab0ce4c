/*
 * Runs the version library's operations and the command helper once and prints each result:
 * version comparison, shell commands, product lookup and parsing, checks on a version JSON, and
 * the same checks on a row in an H2 in-memory table. Every check compares against STORED, which
 * holds a db entry and an app entry.
 */
package com.rennero.example;

import com.rennero.connectplus.lang.VersionCompare;
import com.rennero.connectplus.lang.exec.CommandHelper;
import com.rennero.connectplus.lang.exec.CommandResult;
import com.rennero.versionvalidator.models.Product;
import com.rennero.versionvalidator.models.ProductVersion;
import com.rennero.versionvalidator.utils.Pair;
import com.rennero.versionvalidator.validators.ProductVersionValidator;

import java.io.File;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Calls each operation of the library once, as a caller would, against an H2 in-memory database.
 */
public class Example {
    private static final String STORED =
            "{\"moduleVersion\":[{\"name\":\"db\",\"version\":\"7.0.0.12\"},{\"name\":\"app\",\"version\":\"7.0.0.RC14.3\"}]}";

    public static void main(String[] args) {
        VersionCompare versionCompare = new VersionCompare();
        // SP is rewritten to a dot, so 2.0SP1 compares equal (0) to 2.0.1. RC is dropped and RC2
        // sorts before RC10, so the second call gives a negative result.
        System.out.println("compareVersions(2.0SP1, 2.0.1) = " + versionCompare.compareVersions("2.0SP1", "2.0.1"));
        System.out.println("compareVersions(1.0RC2, 1.0RC10) = " + versionCompare.compareVersions("1.0RC2", "1.0RC10"));

        // The command runs through the shell in the current directory, and the result holds hello
        // on stdout, oops on stderr and exit code 3.
        CommandResult command = CommandHelper.executeCommand("echo hello; echo oops 1>&2; exit 3", new File("."));
        System.out.println("command: " + command);
        // With the flag set and no directory, the string runs as a shell command string whose
        // extra arguments become $0 and $1, so it prints first and second.
        CommandResult script = CommandHelper.executeCommand("echo \"$0 and $1\"", null, true, "first", "second");
        System.out.println("command with arguments: " + script);

        Product product = Product.fromAlias("RPOS7");
        System.out.println("fromAlias(RPOS7) = " + product + ", fromCode(200060) = " + Product.fromCode(200060));
        System.out.println("versionInfo(7.0.0.RC14.3) = " + product.versionInfo("7.0.0.RC14.3"));

        System.out.println("parseVersion = " + product.parseVersion(STORED));
        System.out.println("appVersion = " + ProductVersionValidator.appVersion(STORED, "rpos7")
                + ", dbVersion = " + ProductVersionValidator.dbVersion(STORED, "rpos7"));

        ProductVersion stored = new ProductVersion(product, STORED);
        // RC14.2 parses to (14, 2), older than the stored (14, 3), while RC15 is newer. The two
        // same checks compare text, and both match STORED.
        System.out.println("7.0.0.RC14.2 same or older = " + stored.appVersionSameOrOlderThanDb("7.0.0.RC14.2")
                + ", 7.0.0.RC15 same or older = " + stored.appVersionSameOrOlderThanDb("7.0.0.RC15")
                + ", same db version = " + stored.dbVersionInVersionSameAsInDb(STORED)
                + ", same app version = " + stored.appVersionSameAsInDb("7.0.0.RC14.3"));

        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after a connection closes, so the
        // tables made by the populator are still there for the JdbcTemplate.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
        JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
        // Exactly one row for the product is stored, because the lookups below throw when they
        // find none or several.
        jdbcTemplate.update("insert into cmaster.compatible_product_version (product_code, product_version) values (?, ?)",
                product.getCode(), STORED);

        System.out.println("versionFromDb = " + ProductVersionValidator.versionFromDb("customer-1", "rpos7", jdbcTemplate).getVersion());
        System.out.println("appVersionFromDb = " + ProductVersionValidator.appVersionFromDb("customer-1", "rpos7", jdbcTemplate));
        Pair<Boolean, String> sameDb = ProductVersionValidator.sameDbVersion("customer-1", "rpos7", STORED, jdbcTemplate);
        System.out.println("sameDbVersion = " + sameDb.getFirst() + ", stored db version " + sameDb.getSecond());
        System.out.println("sameOrOldVersion(7.0.0.RC13) = "
                + ProductVersionValidator.sameOrOldVersion("customer-1", "rpos7", "7.0.0.RC13", jdbcTemplate));
        Pair<Boolean, String> sameApp = ProductVersionValidator.appVersionSameAsInDb("customer-1", "rpos7", "7.0.0.RC14.3", jdbcTemplate);
        System.out.println("appVersionSameAsInDb = " + sameApp.getFirst() + ", stored app version " + sameApp.getSecond());
    }
}
