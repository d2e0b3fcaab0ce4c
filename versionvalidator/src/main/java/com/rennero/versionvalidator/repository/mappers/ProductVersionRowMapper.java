/*
 * Maps each result row to a ProductVersion from the product_code and product_version columns.
 */
package com.rennero.versionvalidator.repository.mappers;

import com.rennero.versionvalidator.models.ProductVersion;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ProductVersionRowMapper implements RowMapper<ProductVersion> {

  @Override
  public ProductVersion mapRow(ResultSet rs, int rowNum) throws SQLException {
    // getLong returns 0 for a SQL NULL product_code, so such a row gets code 0.
    return new ProductVersion(rs.getLong("product_code"), rs.getString("product_version"));
  }
}
