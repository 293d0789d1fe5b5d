-- Stand-in for the Oracle database's data dictionary: on PostgreSQL, the views the plug-in's SQL reads
-- (USER_OBJECTS, USER_ARGUMENTS, ALL_TYPES, ALL_TYPE_ATTRS, ALL_COLL_TYPES), so that SQL runs unchanged.
-- A PL/SQL package is a schema owned by the connected user (other than the user's own schema and
-- public), its program units are the functions and procedures in it; a table is a table of the
-- user's current schema. Names are shown upper-case, as the Oracle dictionary shows them.
-- Load once per database: psql -d DB -f stubs/db/dictionary.sql

-- The PL/SQL type of a PostgreSQL type (null: an object or collection type).
CREATE OR REPLACE FUNCTION ora_pls_type(t oid) RETURNS varchar LANGUAGE sql STABLE AS $$
  SELECT CASE format_type(t, NULL)
    WHEN 'smallint' THEN 'SMALLINT' WHEN 'integer' THEN 'INTEGER' WHEN 'bigint' THEN 'NUMBER'
    WHEN 'numeric' THEN 'NUMBER' WHEN 'real' THEN 'REAL' WHEN 'double precision' THEN 'DOUBLE PRECISION'
    WHEN 'text' THEN 'VARCHAR2' WHEN 'character varying' THEN 'VARCHAR2' WHEN 'character' THEN 'CHAR'
    WHEN 'boolean' THEN 'BOOLEAN' WHEN 'date' THEN 'DATE' WHEN 'bytea' THEN 'RAW'
    WHEN 'timestamp without time zone' THEN 'TIMESTAMP' WHEN 'timestamp with time zone' THEN 'TIMESTAMP' END $$;

-- The Oracle data type of a PostgreSQL type.
CREATE OR REPLACE FUNCTION ora_data_type(t oid) RETURNS varchar LANGUAGE sql STABLE AS $$
  SELECT CASE WHEN ora_pls_type(t) IN ('SMALLINT', 'INTEGER') THEN 'NUMBER'
              WHEN ora_pls_type(t) IN ('REAL', 'DOUBLE PRECISION') THEN 'FLOAT'
              WHEN ora_pls_type(t) = 'BOOLEAN' THEN 'PL/SQL BOOLEAN'
              WHEN ora_pls_type(t) IS NOT NULL THEN ora_pls_type(t)
              WHEN y.typtype = 'c' THEN 'OBJECT' WHEN y.typcategory = 'A' THEN 'TABLE'
              ELSE upper(y.typname) END
    FROM pg_type y WHERE y.oid = t $$;

-- The packages: schemas owned by the connected user.
CREATE OR REPLACE VIEW ora_packages AS
  SELECT n.oid, upper(n.nspname)::varchar AS package_name FROM pg_namespace n
   WHERE pg_get_userbyid(n.nspowner) = current_user AND n.nspname NOT IN (current_user, 'public', 'information_schema')
     AND n.nspname NOT LIKE 'pg\_%';

-- A package's status: INVALID when one of its units no longer compiles against the database (its
-- language's validator refuses it, e.g. a table it reads was dropped), as Oracle marks a package whose
-- dependencies changed; VALID otherwise.
CREATE OR REPLACE FUNCTION ora_status(pkg oid) RETURNS varchar LANGUAGE plpgsql AS $$
DECLARE u record;
BEGIN
  FOR u IN SELECT p.oid, l.lanvalidator::regproc AS validator FROM pg_proc p JOIN pg_language l ON l.oid = p.prolang
            WHERE p.pronamespace = pkg AND l.lanvalidator <> 0 LOOP
    BEGIN
      EXECUTE format('SELECT %s($1)', u.validator) USING u.oid;
    EXCEPTION WHEN OTHERS THEN
      RETURN 'INVALID';
    END;
  END LOOP;
  RETURN 'VALID';
END $$;

CREATE OR REPLACE VIEW user_objects AS
  SELECT package_name AS object_name, 'PACKAGE'::varchar AS object_type, ora_status(oid) AS status FROM ora_packages
  UNION ALL
  SELECT upper(c.relname)::varchar, 'TABLE'::varchar, 'VALID'::varchar FROM pg_class c
   WHERE c.relkind IN ('r', 'p') AND c.relnamespace = current_schema()::regnamespace;

-- One row per argument (POSITION 1..n) and one for a function's result (POSITION 0); a unit with
-- neither has one row with no type. OVERLOAD numbers the units of one name when there are several.
CREATE OR REPLACE VIEW user_arguments AS
  WITH u AS (
    SELECT k.package_name, p.oid, upper(p.proname)::varchar AS object_name, p.prokind, p.prorettype,
           coalesce(p.proallargtypes, (p.proargtypes::oid[])[0:]) AS types, p.proargmodes AS modes, p.proargnames AS names,
           CASE WHEN count(*) OVER (PARTITION BY k.oid, p.proname) > 1
                THEN (row_number() OVER (PARTITION BY k.oid, p.proname ORDER BY p.oid))::varchar END AS overload
      FROM pg_proc p JOIN ora_packages k ON p.pronamespace = k.oid WHERE p.prokind IN ('f', 'p')),
  a AS (
    SELECT u.*, 0 AS position, NULL::varchar AS argument_name, 'OUT'::varchar AS in_out, u.prorettype AS t FROM u
     WHERE u.prokind = 'f' AND u.prorettype <> 'void'::regtype AND NOT coalesce(u.modes && '{o,b,t}'::"char"[], false)
    UNION ALL
    SELECT u.*, i, upper(u.names[i])::varchar,
           CASE u.modes[i] WHEN 'o' THEN 'OUT' WHEN 'b' THEN 'IN/OUT' ELSE 'IN' END, u.types[i]
      FROM u, generate_subscripts(u.types, 1) i WHERE coalesce(u.modes[i], 'i') <> 't')
  SELECT u.package_name, u.object_name, u.overload, a.argument_name, a.position, a.position + 1 AS sequence,
         0 AS data_level, a.in_out, ora_pls_type(a.t) AS pls_type, ora_data_type(a.t) AS data_type,
         CASE WHEN ora_pls_type(a.t) IS NULL THEN upper(y.typname)::varchar END AS type_name,
         NULL::varchar AS type_subname,
         CASE WHEN ora_pls_type(a.t) IS NULL THEN upper(y.typnamespace::regnamespace::text)::varchar END AS type_owner
    FROM u LEFT JOIN a ON a.oid = u.oid LEFT JOIN pg_type y ON y.oid = a.t;

-- Object types (composite types) and collection types (arrays), their attributes and elements.
CREATE OR REPLACE VIEW all_types AS
  SELECT upper(y.typname)::varchar AS type_name, upper(y.typnamespace::regnamespace::text)::varchar AS owner,
         CASE WHEN y.typtype = 'c' THEN 'OBJECT' ELSE 'COLLECTION' END::varchar AS typecode
    FROM pg_type y WHERE y.typtype = 'c' OR y.typcategory = 'A';

CREATE OR REPLACE VIEW all_type_attrs AS
  SELECT upper(y.typname)::varchar AS type_name, upper(y.typnamespace::regnamespace::text)::varchar AS owner,
         upper(a.attname)::varchar AS attr_name, coalesce(ora_pls_type(e.oid), upper(e.typname))::varchar AS attr_type_name,
         CASE WHEN ora_pls_type(e.oid) IS NULL THEN upper(e.typnamespace::regnamespace::text) END::varchar AS attr_type_owner
    FROM pg_type y JOIN pg_attribute a ON a.attrelid = y.typrelid AND a.attnum > 0 AND NOT a.attisdropped
    JOIN pg_type e ON e.oid = a.atttypid WHERE y.typtype = 'c';

CREATE OR REPLACE VIEW all_coll_types AS
  SELECT upper(y.typname)::varchar AS type_name, upper(y.typnamespace::regnamespace::text)::varchar AS owner,
         coalesce(ora_pls_type(e.oid), upper(e.typname))::varchar AS elem_type_name,
         CASE WHEN ora_pls_type(e.oid) IS NULL THEN upper(e.typnamespace::regnamespace::text) END::varchar AS elem_type_owner
    FROM pg_type y JOIN pg_type e ON e.oid = y.typelem WHERE y.typcategory = 'A';

GRANT SELECT ON ora_packages, user_objects, user_arguments, all_types, all_type_attrs, all_coll_types TO PUBLIC;
