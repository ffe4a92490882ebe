package app.api

import app.mvvm.ScreenHolder

// The API holders the view models create (createScreen): each hands out the one ApiService.
class AuthApiHolder : ScreenHolder()
class AccountApiHolder : ScreenHolder()
class AccountService : ScreenHolder()
class GroupApiHolder : ScreenHolder()
class GroupService : ScreenHolder()
class TaskApiHolder : ScreenHolder()
class TaskService : ScreenHolder()
class UserService : ScreenHolder()
class HistoryApiHolder : ScreenHolder()
class CategoryApiHolder : ScreenHolder()
class ProcessingTaskApiHolder : ScreenHolder()
class ImageTaskApiHolder : ScreenHolder()
class ImageUploadApiHolder : ScreenHolder()
