package app.data.record

/**
 * A stored record, as `Database.RecordListener` hands it on (written: it exists nowhere; no member is read).
 */
interface Record
