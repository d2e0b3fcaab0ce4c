CREATE SCHEMA IF NOT EXISTS cmaster;

CREATE TABLE IF NOT EXISTS cmaster.compatible_product_version (
    product_code BIGINT NOT NULL,
    product_version VARCHAR(4000) NOT NULL
);
