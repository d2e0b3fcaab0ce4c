/*
 * Pairs a product with the JSON version text stored for it and forwards each check to the matching
 * Product method, passing that stored text as the database side.
 */
package com.rennero.versionvalidator.models;

public class ProductVersion {
    private Product product;
    private String version;

    public ProductVersion(long productCode, String version) {
        // Product.fromCode gives null for a code that no constant carries.
        product = Product.fromCode(productCode);
        this.version = version;
    }

    public boolean appVersionSameOrOlderThanDb(String appVersion) {
        return product.appVersionSameOrOlderThanDb(version, appVersion);
    }

    /**
     * The argument is another full JSON version document, not a bare version; it shadows the
     * field, hence this.version.
     */
    public boolean dbVersionInVersionSameAsInDb(String version) {
        return product.dbVersionInVersionSameAsInDb(this.version, version);
    }

    public boolean appVersionSameAsInDb(String appVersion) {
        return product.appVersionSameAsInDb(this.version, appVersion);
    }

    public String dbVersion() {
        return product.parseDbVersion(version);
    }

    public String appVersion() {
        return product.parseAppVersion(version);
    }

    public ProductVersion() {
    }

    public ProductVersion(Product product, String version) {
        this.product = product;
        this.version = version;
    }

    public Product getProduct() {
        return product;
    }

    public String getVersion() {
        return version;
    }
}
