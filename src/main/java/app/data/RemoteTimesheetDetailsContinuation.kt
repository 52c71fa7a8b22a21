package app.data
