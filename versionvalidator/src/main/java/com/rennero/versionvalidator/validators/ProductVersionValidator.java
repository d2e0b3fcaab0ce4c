/*
 * Static helpers that build a ProductVersion, either from a product alias and a version string or
 * from the customer's stored record, and then compare a caller-supplied version against it. Each
 * method that takes a customerId and a JdbcTemplate does its own lookup through
 * CustomerDbRepository. No state is kept between calls, so back-to-back checks query again.
 */
package com.rennero.versionvalidator.validators;

import com.rennero.versionvalidator.models.Product;
import com.rennero.versionvalidator.models.ProductVersion;
import com.rennero.versionvalidator.repository.CustomerDbRepository;
import com.rennero.versionvalidator.utils.Pair;

import org.springframework.jdbc.core.JdbcTemplate;

public class ProductVersionValidator {

  public static String appVersion(String version, String product) {
    return new ProductVersion(Product.fromAlias(product), version).appVersion();
  }

  public static String dbVersion(String version, String product) {
    return new ProductVersion(Product.fromAlias(product), version).dbVersion();
  }

  public static ProductVersion versionFromDb(String customerId, String product,
      JdbcTemplate jdbcTemplate) {
    // Returns the repository's ProductVersion as is, with no comparison.
    return CustomerDbRepository.productVersion(customerId, product, jdbcTemplate);
  }

  public static String appVersionFromDb(String customerId, String product,
      JdbcTemplate jdbcTemplate) {
    return CustomerDbRepository.productVersion(customerId, product, jdbcTemplate).appVersion();
  }

  /**
   * Returns the match flag together with the stored db version, so a caller can report what the
   * database holds when the versions differ.
   */
  public static Pair<Boolean, String> sameDbVersion(String customerId, String product,
      String version,
      JdbcTemplate jdbcTemplate) {
    final ProductVersion productVersion = CustomerDbRepository
        .productVersion(customerId, product, jdbcTemplate);
    return new Pair<>(productVersion.dbVersionInVersionSameAsInDb(version),
        productVersion.dbVersion());
  }

  /**
   * Unlike the other comparisons, this returns only the boolean and does not expose the stored app
   * version.
   */
  public static boolean sameOrOldVersion(String customerId, String product, String version,
      JdbcTemplate jdbcTemplate) {
    final ProductVersion productVersion = CustomerDbRepository
        .productVersion(customerId, product, jdbcTemplate);
    return productVersion.appVersionSameOrOlderThanDb(version);
  }

  public static Pair<Boolean, String> appVersionSameAsInDb(String customerId, String product,
      String version, JdbcTemplate jdbcTemplate) {
    final ProductVersion productVersion = CustomerDbRepository
        .productVersion(customerId, product, jdbcTemplate);
    return new Pair<>(productVersion.appVersionSameAsInDb(version),
        productVersion.appVersion());
  }
}
