package app.leave.status
