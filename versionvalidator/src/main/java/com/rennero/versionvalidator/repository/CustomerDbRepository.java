/*
 * Looks up the stored compatible version row for a product, resolved from its alias, and maps it
 * to a ProductVersion.
 */
package com.rennero.versionvalidator.repository;

import com.rennero.versionvalidator.models.Product;
import com.rennero.versionvalidator.models.ProductVersion;
import com.rennero.versionvalidator.repository.mappers.ProductVersionRowMapper;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

@SuppressWarnings("SqlNoDataSourceInspection")
public class CustomerDbRepository {
    /**
     * userId appears only in the error message and does not filter the query.
     */
    public static ProductVersion productVersion(String userId, String productAlias,
                                                JdbcTemplate jdbcTemplate) {
        // The alias is resolved through Product.fromAlias, and its numeric code is appended to the
        // SQL text.
        String query = "select product_code, product_version " +
                "from cmaster.compatible_product_version " +
                "where product_code = " + Product.fromAlias(productAlias).getCode();

        List<ProductVersion> productVersions = jdbcTemplate.query(query, new ProductVersionRowMapper());
        // Exactly one row is required; zero rows or several rows both raise a RuntimeException
        // naming the alias and the user.
        if (productVersions.size() == 1) {
            return productVersions.get(0);
        } else {
            throw new RuntimeException(
                    String.format("Encountered error while fetching product version for product %s and user %s",
                            productAlias, userId)
            );
        }
    }
}
