-- A sample for the PL/SQL and database web services on the PostgreSQL stand-in: a table and a package
-- (a schema) of two functions. Run as the connection's user: psql -d DB -U USER -f stubs/db/sample.sql
CREATE TABLE emp (empno integer PRIMARY KEY, ename varchar(40) NOT NULL, sal numeric(8,2), hired date);
INSERT INTO emp VALUES (7369, 'SMITH', 800, '1980-12-17'), (7499, 'ALLEN', 1600, '1981-02-20');
CREATE SCHEMA emp_pkg;
CREATE FUNCTION emp_pkg.get_salary(p_empno integer) RETURNS numeric LANGUAGE sql
  AS $$ SELECT sal FROM emp WHERE empno = p_empno $$;
CREATE FUNCTION emp_pkg.raise_salary(p_empno integer, p_pct numeric) RETURNS numeric LANGUAGE sql
  AS $$ UPDATE emp SET sal = sal * (1 + p_pct / 100) WHERE empno = p_empno RETURNING sal $$;
